/*
 * Callback that receives either a parsed MagicResponse or an error message string.
 */
package com.pelbevex.libs.resource.api.models.magic

interface GetMagicListener {
    fun onSuccess(response: MagicResponse)
    fun onError(error:String)
}

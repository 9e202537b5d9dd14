/*
 * Callback that receives either a DripResponse on success or an error message.
 */
package com.pelbevex.libs.resource.api.models.drip

interface GetDripListener {
    fun onSuccess(response: DripResponse)
    fun onError(message: String)
}

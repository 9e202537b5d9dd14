/*
 * Callback that receives either a parsed DataResponse or an error message.
 */
package com.pelbevex.libs.resource.api.models

interface GetDataListener {
    fun onSuccess(response : DataResponse)
    fun onError(msg : String)
}

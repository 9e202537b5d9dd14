/*
 * Success gets the whole parsed response; failure gets only a message string.
 */
package com.pelbevex.libs.resource.api.models.frame

interface GetFrameListener {
    fun onSuccess(response: PhotoFrameResponse)
    fun onError(message: String)
}

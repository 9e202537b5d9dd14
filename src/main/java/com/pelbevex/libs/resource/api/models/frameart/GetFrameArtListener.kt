/*
 * onSuccess receives the full response object, and onError receives only text.
 */
package com.pelbevex.libs.resource.api.models.frameart

interface GetFrameArtListener {
    fun onSuccess(response: FrameArtResponse)
    fun onError(message: String)
}

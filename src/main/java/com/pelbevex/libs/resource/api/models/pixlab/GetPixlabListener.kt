/*
 * Callback for a pixlab request: a nullable PixlabResponse on success, or a nullable message on
 * error.
 */
package com.pelbevex.libs.resource.api.models.pixlab

interface GetPixlabListener {

    fun onSuccess(response: PixlabResponse?)

    fun onError(message: String?)
}

/*
 * Callback for a spiral request: a nullable SpiralResponse on success, or a nullable error
 * message.
 */
package com.pelbevex.libs.resource.api.models.spiral

interface GetSpiralListener {
    fun onSuccess(response: SpiralResponse?)

    fun onError(message: String?)
}

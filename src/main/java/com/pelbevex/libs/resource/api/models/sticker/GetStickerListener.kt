/*
 * Callback pair for a sticker request: a response, or an error message.
 */
package com.pelbevex.libs.resource.api.models.sticker

interface GetStickerListener {
    fun onSuccess(stickerResponse: StickerResponse?)
    fun onError(message: String?)
}

/*
 * Gson model of a sticker listing: URL and folder parts plus the list of packs.
 */
package com.pelbevex.libs.resource.api.models.sticker

import com.google.gson.annotations.SerializedName

/**
 * listStickers starts empty, so a response built without it has no packs.
 */
data class StickerResponse(
    @SerializedName("start_url")
    var startUrl: String? = null,
    @SerializedName("root_folder")
    var rootFolder: String? = null,
    @SerializedName("prefix_")
    var prefix_: String? = null,
    @SerializedName("listStickers")
    var listStickers: ArrayList<ListStickers> = ArrayList()
)

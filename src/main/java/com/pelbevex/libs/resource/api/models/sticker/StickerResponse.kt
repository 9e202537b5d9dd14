package com.pelbevex.libs.resource.api.models.sticker

import tc.b_2

/**
 * listStickers starts as an empty list when the constructor is not given one.
 */
data class StickerResponse(
    @b_2("start_url")
    var startUrl: String? = null,
    @b_2("root_folder")
    var rootFolder: String? = null,
    @b_2("prefix_")
    var prefix_: String? = null,
    @b_2("listStickers")
    var listStickers: ArrayList<ListStickers> = ArrayList()
)

package com.pelbevex.libs.resource.api.models.sticker

import tc.b_2

/**
 * Only totalImage has no default value, so every construction must supply it.
 */
data class ListStickers(
    @b_2("folder")
    var folder: String? = null,
    @b_2("icon")
    var icon: String? = null,
    @b_2("name_en")
    var nameEn: String? = null,
    @b_2("name_vi")
    var nameVi: String? = null,
    @b_2("locked")
    var locked: Boolean? = null,
    @b_2("size_free")
    var sizeFree: Int? = null,
    @b_2("totalImage")
    var totalImage: Int
)

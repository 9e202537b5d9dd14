/*
 * Gson model of one sticker pack entry, mapping snake_case JSON keys to Kotlin properties.
 */
package com.pelbevex.libs.resource.api.models.sticker

import com.google.gson.annotations.SerializedName

/**
 * Only totalImage has no default, so code that builds this class must pass it.
 */
data class ListStickers(
    @SerializedName("folder")
    var folder: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("name_en")
    var nameEn: String? = null,
    @SerializedName("name_vi")
    var nameVi: String? = null,
    @SerializedName("locked")
    var locked: Boolean? = null,
    @SerializedName("size_free")
    var sizeFree: Int? = null,
    @SerializedName("totalImage")
    var totalImage: Int
)

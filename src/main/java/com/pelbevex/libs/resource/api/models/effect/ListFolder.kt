/*
 * Gson-mapped entry for one folder, holding paired _vi and _en names and descriptions, display
 * fields such as thumbnail, color and mode, and index and count values for files and previews.
 */
package com.pelbevex.libs.resource.api.models.effect

import com.google.gson.annotations.SerializedName

/**
 * Only nameFolder and totalFile are non-null and have no default, so every constructor call must
 * pass them, while all other fields may be omitted.
 */
data class ListFolder constructor(
    @SerializedName("name_vi") var nameVi : String? = null,
    @SerializedName("name_en") var nameEn: String? = null,
    @SerializedName("name_folder") var nameFolder: String,
    @SerializedName("thumb_folder") var thumbFolder: String? = null,
    @SerializedName("color") var color : String? = null,
    @SerializedName("mode") var mode: String? = null,
    @SerializedName("start_index") var startIndex: Int? = null,
    @SerializedName("total_file") var totalFile: Int,
    @SerializedName("default_alpha") var defaultAlpha: Int? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("size_free") var sizeFree: Int? = null,
    @SerializedName("event_name") var eventName: String? = null,
    @SerializedName("description_en") var descriptionEn: String? = null,
    @SerializedName("description_vi") var descriptionVi: String? = null,
    @SerializedName("total_preview") var totalPreview: Int? = null,
    @SerializedName("start_preview_index") var startPreviewIndex: Int? = null,
    @SerializedName("type_preview") var typePreview: String? = null,
)

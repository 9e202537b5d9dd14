/*
 * Gson model for one background subfolder listed in BackgroundDripItem, with localized names, an
 * optional thumbnail folder, its folder name and file count.
 */
package com.pelbevex.libs.resource.api.models.drip

import com.google.gson.annotations.SerializedName

data class ListFolderBackgroundDrip(
    @SerializedName("name_vi")
    var nameVi: String? = null,
    @SerializedName("name_en")
    var nameEn: String? = null,
    @SerializedName("thumb_folder")
    var thumbFolder: String? = null,
    @SerializedName("name_folder")
    var nameFolder: String,
    @SerializedName("total_file")
    var totalFile: Int,
)

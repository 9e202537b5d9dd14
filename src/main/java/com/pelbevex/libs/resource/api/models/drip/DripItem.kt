/*
 * Gson model for the drip section of a response, pairing localized names and a folder name with
 * that folder's file count.
 */
package com.pelbevex.libs.resource.api.models.drip

import com.google.gson.annotations.SerializedName

data class DripItem(
    @SerializedName("name_vi")
    var nameVi: String? = null,
    @SerializedName("name_en")
    var nameEn: String? = null,
    @SerializedName("name_folder")
    var nameFolder: String,
    @SerializedName("total_file")
    var totalFile: Int,
)

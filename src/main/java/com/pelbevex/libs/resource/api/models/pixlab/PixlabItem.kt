/*
 * Gson-mapped record for one pixlab folder, filled from the snake_case JSON keys named by each
 * SerializedName annotation.
 */
package com.pelbevex.libs.resource.api.models.pixlab

import com.google.gson.annotations.SerializedName

/**
 * Only totalFile has no default, so Kotlin callers must always pass it.
 */
class PixlabItem(
        @SerializedName("name_vi")
        var nameVi: String? = null,
        @SerializedName("name_en")
        var nameEn: String? = null,
        @SerializedName("thumb_folder")
        var thumbFolder: String? = null,
        @SerializedName("name_folder")
        var nameFolder: String? = null,
        @SerializedName("total_file")
        var totalFile: Int
)

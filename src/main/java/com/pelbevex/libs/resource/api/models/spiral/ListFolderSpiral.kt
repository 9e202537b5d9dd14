/*
 * Gson-mapped record for one spiral folder, filled from the snake_case keys named in each
 * SerializedName annotation.
 */
package com.pelbevex.libs.resource.api.models.spiral

import com.google.gson.annotations.SerializedName

/**
 * nameFolder and totalFile are non-null and have no default, so Kotlin callers must pass both.
 */
data class ListFolderSpiral(
        @SerializedName("name_vi")
        var nameVi: String? = null,
        @SerializedName("name_en")
        var nameEn: String? = null,
        @SerializedName("name_folder")
        var nameFolder: String,
        @SerializedName("thumb_folder")
        var thumbFolder: String? = null,
        @SerializedName("image_folder")
        var imageFolder: String? = null,
        @SerializedName("size_free")
        var sizeFree: Int? = null,
        @SerializedName("total_file")
        var totalFile: Int
)

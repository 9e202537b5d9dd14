package com.pelbevex.libs.resource.api.models.spiral

import tc.b_2

/**
 * nameFolder and totalFile have no defaults and must always be passed; nameFolder is also
 * non-null.
 */
data class ListFolderSpiral(
        @b_2("name_vi")
        var nameVi: String? = null,
        @b_2("name_en")
        var nameEn: String? = null,
        @b_2("name_folder")
        var nameFolder: String,
        @b_2("thumb_folder")
        var thumbFolder: String? = null,
        @b_2("image_folder")
        var imageFolder: String? = null,
        @b_2("size_free")
        var sizeFree: Int? = null,
        @b_2("total_file")
        var totalFile: Int
)

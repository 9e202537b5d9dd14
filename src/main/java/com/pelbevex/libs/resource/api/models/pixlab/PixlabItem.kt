package com.pelbevex.libs.resource.api.models.pixlab

import tc.b_2

/**
 * totalFile has no default, so callers must always supply it, e.g. PixlabItem(totalFile = 3).
 */
class PixlabItem(
        @b_2("name_vi")
        var nameVi: String? = null,
        @b_2("name_en")
        var nameEn: String? = null,
        @b_2("thumb_folder")
        var thumbFolder: String? = null,
        @b_2("name_folder")
        var nameFolder: String? = null,
        @b_2("total_file")
        var totalFile: Int
)

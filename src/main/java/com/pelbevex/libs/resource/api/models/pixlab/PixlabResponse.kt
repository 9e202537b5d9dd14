package com.pelbevex.libs.resource.api.models.pixlab

import tc.b_2

/**
 * pixlab holds a single item rather than a list, and may be null.
 */
data class PixlabResponse (
        @b_2("start_link")
        var startLink: String? = null,
        @b_2("root_folder")
        var rootFolder: String? = null,
        @b_2("type_photo")
        var typePhoto: String? = null,
        @b_2("pixlab")
        var pixlab: PixlabItem? = null
)

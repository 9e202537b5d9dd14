/*
 * Gson-mapped top-level pixlab reply: link, root-folder and photo-type strings plus one nested
 * PixlabItem, all defaulting to null.
 */
package com.pelbevex.libs.resource.api.models.pixlab

import com.google.gson.annotations.SerializedName

data class PixlabResponse (
        @SerializedName("start_link")
        var startLink: String? = null,
        @SerializedName("root_folder")
        var rootFolder: String? = null,
        @SerializedName("type_photo")
        var typePhoto: String? = null,
        @SerializedName("pixlab")
        var pixlab: PixlabItem? = null
)

package com.pelbevex.libs.resource.api.models.frame

import com.google.gson.annotations.SerializedName

/**
 * Template frames; a frame's folder URL is linkStart + rootFolder + folderName + "/".
 */
data class PhotoFrameResponse(
    @SerializedName("link_start") var linkStart: String? = null,
    @SerializedName("root_folder") var rootFolder: String? = null,
    @SerializedName("list_data") var listData: ArrayList<ListFrameData>? = arrayListOf()
)

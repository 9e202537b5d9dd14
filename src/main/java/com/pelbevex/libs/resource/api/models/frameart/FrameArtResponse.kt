package com.pelbevex.libs.resource.api.models.frameart

import com.google.gson.annotations.SerializedName

/**
 * Frame-art categories; item URLs are linkStart + rootFolder + "/" + folder + "/" + thumbFolder or
 * dataFolder + ..., built by the callers.
 */
data class FrameArtResponse(
    @SerializedName("link_start") var linkStart: String? = null,
    @SerializedName("root_folder") var rootFolder: String? = null,
    @SerializedName("data_folder") var dataFolder: String? = null,
    @SerializedName("thumb_folder") var thumbFolder: String? = null,
    @SerializedName("list_data") var listData: ArrayList<ListFrameArt>? = arrayListOf()
)

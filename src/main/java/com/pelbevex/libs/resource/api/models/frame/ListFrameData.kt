package com.pelbevex.libs.resource.api.models.frame

import com.google.gson.annotations.SerializedName

/**
 * data holds the layer count of each frame, comma separated ("2,3").
 */
data class ListFrameData(
    @SerializedName("name_en") var nameEn: String? = null,
    @SerializedName("name_vi") var nameVi: String? = null,
    @SerializedName("folder_name") var folderName: String? = null,
    @SerializedName("thumb") var thumb: String? = null,
    @SerializedName("frame") var frame: String? = null,
    @SerializedName("pre") var pre: String? = null,
    @SerializedName("total") var total: Int? = null,
    @SerializedName("data") var data: String? = null
)

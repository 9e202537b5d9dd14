/*
 * name and folder default to null and totalImage to 0 when the JSON leaves them out.
 */
package com.pelbevex.libs.resource.api.models.frameart

import com.google.gson.annotations.SerializedName

data class ListFrameArt(
    @SerializedName("name") var name: String? = null,
    @SerializedName("folder") var folder: String? = null,
    @SerializedName("total_image") var totalImage: Int = 0
)

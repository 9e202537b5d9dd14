/*
 * Gson model for one pattern group, holding its folder, icon, English name and image count.
 */
package com.pelbevex.libs.resource.api.models.pattern

import com.google.gson.annotations.SerializedName

data class ListPatterns(
    @SerializedName("folder") var folder: String,
    @SerializedName("icon") var icon: String,
    @SerializedName("name_en") var nameEn: String,
    @SerializedName("totalImage") var totalImage: Int
)

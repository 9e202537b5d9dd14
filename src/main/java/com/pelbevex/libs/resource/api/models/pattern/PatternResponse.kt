/*
 * Gson model for the pattern listing, in which the URL fields stay null and the pattern list stays
 * empty when their keys are absent.
 */
package com.pelbevex.libs.resource.api.models.pattern

import com.google.gson.annotations.SerializedName

data class PatternResponse(
    @SerializedName("start_url"      ) var startUrl      : String?           = null,
    @SerializedName("root_folder"    ) var rootFolder    : String?           = null,
    @SerializedName("listPatterns"   ) var listPatterns  : ArrayList<ListPatterns> = arrayListOf()
)

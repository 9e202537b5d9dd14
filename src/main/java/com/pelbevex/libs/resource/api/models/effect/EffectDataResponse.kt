/*
 * Gson-mapped response with a start link, a root folder and a list of ListFolder entries.
 */
package com.pelbevex.libs.resource.api.models.effect

import com.google.gson.annotations.SerializedName

data class EffectDataResponse constructor(
    @SerializedName("start_link") var startLink: String? = null,
    @SerializedName("root_folder") var rootFolder: String? = null,
    @SerializedName("list_folder") var listFolder : ArrayList<ListFolder>? = arrayListOf()
) {
    companion object {
        /**
         * A compile-time constant, reachable as EffectDataResponse.FOLDER_CONTENT without an
         * instance.
         */
        const val FOLDER_CONTENT = "/"
    }
}

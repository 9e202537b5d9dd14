/*
 * Gson-mapped top-level spiral reply: link, root folder, photo type, frontend and backend strings,
 * a timeAds number, and the folder entries.
 */
package com.pelbevex.libs.resource.api.models.spiral

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

/**
 * listFolder defaults to an empty java.util.ArrayList, so an instance built in Kotlin starts with
 * no folders instead of null.
 */
data class SpiralResponse(
        @SerializedName("start_link")
        var startLink: String? = null,
        @SerializedName("root_folder")
        var rootFolder: String? = null,
        @SerializedName("type_photo")
        var typePhoto: String? = null,
        @SerializedName("frontend")
        var frontend: String? = null,
        @SerializedName("time_ads")
        var timeAds: Int? = null,
        @SerializedName("backend")
        var backend: String? = null,
        @SerializedName("list_folder")
        var listFolder: ArrayList<ListFolderSpiral> = arrayListOf()
)

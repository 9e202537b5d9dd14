package com.pelbevex.libs.resource.api.models.spiral

import java.util.ArrayList

import tc.b_2

/**
 * listFolder defaults to an empty list and is non-null, so callers can iterate it without a null
 * check.
 */
data class SpiralResponse(
        @b_2("start_link")
        var startLink: String? = null,
        @b_2("root_folder")
        var rootFolder: String? = null,
        @b_2("type_photo")
        var typePhoto: String? = null,
        @b_2("frontend")
        var frontend: String? = null,
        @b_2("time_ads")
        var timeAds: Int? = null,
        @b_2("backend")
        var backend: String? = null,
        @b_2("list_folder")
        var listFolder: ArrayList<ListFolderSpiral> = arrayListOf()
)

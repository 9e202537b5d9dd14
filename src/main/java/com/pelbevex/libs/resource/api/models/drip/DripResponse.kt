/*
 * Top-level Gson model of a drip response; each property reads the JSON key named in its
 * SerializedName and stays null when that key is absent.
 */
package com.pelbevex.libs.resource.api.models.drip

import com.google.gson.annotations.SerializedName

data class DripResponse(
    @SerializedName("start_link")
    var startLink: String? = null,
    @SerializedName("root_folder")
    var rootFolder: String? = null,
    @SerializedName("type_photo")
    var typePhoto: String? = null,
    @SerializedName("drip")
    var drip: DripItem? = null,
    @SerializedName("background")
    var background: BackgroundDripItem? = null,
)

/*
 * Gson model for the background section of a drip response, holding localized names, a folder name
 * and the list of background subfolders it groups.
 */
package com.pelbevex.libs.resource.api.models.drip

import java.util.ArrayList

import com.google.gson.annotations.SerializedName

data class BackgroundDripItem(
    @SerializedName("name_vi")
    var nameVi: String? = null,
    @SerializedName("name_en")
    var nameEn: String? = null,
    @SerializedName("name_folder")
    var nameFolder: String,
    @SerializedName("list_folder_background")
    var listFolderBackground: ArrayList<ListFolderBackgroundDrip> = ArrayList(),
)

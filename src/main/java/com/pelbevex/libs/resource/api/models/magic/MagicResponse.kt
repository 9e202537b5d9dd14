/*
 * Models a Gson-parsed magic listing made of a base link, a folder and a list of items, where each
 * item builds file names and download links by joining strings. No separators are added between
 * parts, so any slashes or extensions must already be inside startLink, nameFolder, the prefixes
 * and style.
 */
package com.pelbevex.libs.resource.api.models.magic

import com.google.gson.annotations.SerializedName

data class MagicResponse(
    @SerializedName("start_link") var startLink: String,
    @SerializedName("folder") var folder: String,
    @SerializedName("listData") var listData: ArrayList<MagicModel> = arrayListOf()
) {
    /**
     * The base link followed directly by folder, so startLink "a/" and folder "b/" give "a/b/".
     */
    val startLinkFolder: String
        get() {
            return "$startLink$folder"
        }
    
    data class MagicModel(
        @SerializedName("nameFolder") var nameFolder: String,
        @SerializedName("prefix_back") var prefixBack: String,
        @SerializedName("prefix_front") var prefixFront: String,
        @SerializedName("name") var name: String,
        @SerializedName("describe") var describe: String,
        @SerializedName("total") var total: Int,
        @SerializedName("start") var start: Int,
        @SerializedName("thumb") var thumb: String,
        @SerializedName("style") var style: String,
        @SerializedName("data") var data: String
    ) {
        fun getNameFileBack(index: Int): String {
            // style is appended after the index, so prefixBack "bk_", index 3 and style ".png"
            // give "bk_3.png".
            return "$prefixBack$index$style"
        }
        
        fun getNameFileFront(index: Int): String {
            return "$prefixFront$index$style"
        }
        
        fun getDataLinkBack(startLink: String, index: Int): String {
            return "$startLink$nameFolder$prefixBack$index$style"
        }
        
        fun getDataLinkFront(startLink: String, index: Int): String {
            return "$startLink$nameFolder$prefixFront$index$style"
        }
        
        fun getThumbLink(startLink: String, index: Int): String {
            // This places thumb between nameFolder and the back file name, so a thumbnail reuses
            // the back file's name under an extra path part.
            return "$startLink$nameFolder$thumb$prefixBack$index$style"
        }
    }
}

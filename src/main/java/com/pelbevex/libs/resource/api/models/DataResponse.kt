/*
 * Gson-mapped response describing a remote folder of numbered files, with helpers that build each
 * file's name, thumbnail URL and data URL by plain string concatenation of their parts.
 */
package com.pelbevex.libs.resource.api.models

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

class DataResponse(
    @SerializedName("start_link")
    val startLink : String,
    @SerializedName("folder")
    var folder : String,
    @SerializedName("listData")
    var listData : ArrayList<DataModel> = ArrayList()
) {
    class DataModel(
        @SerializedName("nameFolder")
        var nameFolder : String,
        @SerializedName("total")
        var total : Int,
        @SerializedName("start")
        var start : Int,
        @SerializedName("name")
        var name : String,
        @SerializedName("thumb")
        var thumb : String,
        @SerializedName("prefix")
        var prefix : String,
        @SerializedName("style")
        var style : String,
        @SerializedName("describe")
        var describe : String,
        @SerializedName("data")
        var data : String
    ) {
        /**
         * With startLink "a/", nameFolder "b/", thumb "t/", prefix "p", index 3 and style ".png"
         * this gives "a/b/t/p3.png"; no separators are inserted between parts.
         */
        fun getThumbLink(startLink: String,index: Int): String = "${startLink}${nameFolder}${thumb}${prefix}${index}${style}"

        /**
         * Same as the thumbnail link without the thumb segment, giving "a/b/p3.png" for the
         * example above.
         */
        fun getDataLink(startLink: String,index: Int): String = "${startLink}${nameFolder}${prefix}${index}${style}"

        fun getNameFile(index: Int): String = "${prefix}${index}${style}"

    }

    /**
     * Joins startLink and folder with nothing in between.
     */
    fun getStartLinkFolder(): String = "$startLink$folder"
}

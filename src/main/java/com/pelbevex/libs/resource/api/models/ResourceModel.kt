/*
 * Flattens a DataResponse into display models: each DataModel becomes one ResourceModel whose
 * items are numbered files 1 through total, with URLs built by the DataModel helpers from the
 * response's start link plus folder.
 */
package com.pelbevex.libs.resource.api.models

import java.util.ArrayList

class ResourceModel(
    var name : String,
    var describe: String,
    var items : List<ItemModel>
) {
    class ItemModel(
        var name : String,
        var thumb : String,
        var data : String,
        var folder: String
    )

    companion object
    {
        @JvmStatic
        fun listConvertResource(response: DataResponse?): java.util.ArrayList<ResourceModel> {

            // A null response yields an empty list rather than an error.
            if (response == null) return java.util.ArrayList<ResourceModel>()
            // Computed once and used by every item as the leading part of each URL.
            val start_link: String = response.getStartLinkFolder()
            val list: java.util.ArrayList<ResourceModel> = java.util.ArrayList<ResourceModel>()
            val listData: java.util.ArrayList<DataResponse.DataModel> = response.listData
            if (response.listData.size > 0) { // if list not empty
                run {
                    for (dataModel in listData) {
                        val listItem: MutableList<ResourceModel.ItemModel> = java.util.ArrayList<ResourceModel.ItemModel>()
                        val total: Int = dataModel.total
                        // Numbering starts at 1 and includes total, so total 3 gives indices 1, 2
                        // and 3, while a total of 0 or less leaves the item list empty.
                        for (i in 1..total) {
                            listItem.add(
                                ItemModel(
                                    dataModel.getNameFile(i),
                                    dataModel.getThumbLink(start_link, i),
                                    dataModel.getDataLink(start_link, i),
                                    dataModel.nameFolder
                                )
                            )
                        }
                        // Output order follows listData order.
                        list.add(
                            ResourceModel(
                                dataModel.name,
                                dataModel.describe,
                                listItem
                            )
                        )
                    }
                }
            }
            return list
        }

    }
}

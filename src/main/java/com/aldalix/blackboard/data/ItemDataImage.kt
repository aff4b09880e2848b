/*
 * Item data for the Image tool type that adds a url string to the base fields. The url is copied
 * in set and written and read under the "url" key after the base fields.
 */
package com.aldalix.blackboard.data

import com.google.gson.JsonObject
import com.aldalix.blackboard.enums.ToolType
import com.aldalix.classextend.getString

class ItemDataImage : ItemData {
    var url = ""

    companion object Static {
        var template = ItemDataImage()
    }

    constructor() : super(ToolType.Image)

    constructor(other: ItemDataImage) : super(ToolType.Image) {
        this.set(other)
    }

    override fun set(other: ItemData) {
        super.set(other)
        // The base fields are copied from any ItemData, but url is copied only when the source is
        // also an ItemDataImage.
        if (other !is ItemDataImage) return
        url = other.url
    }

    override fun save(): JsonObject {
        val jObj = super.save()
        jObj.addProperty("url", url)

        return jObj
    }

    override fun load(jObj: JsonObject) {
        super.load(jObj)
        url = jObj.getString("url")
    }
}

/*
 * Models a text item that holds a string and a text size exposed as a factor between the shared
 * min and max sizes. Copying, saving and loading extend the base ItemData handling with the "text"
 * property.
 */
package com.aldalix.blackboard.data

import com.google.gson.JsonObject
import com.aldalix.blackboard.Common
import com.aldalix.blackboard.enums.ToolType
import com.aldalix.classextend.getString

class ItemDataText : ItemData
{

    companion object Static {
        var minTextSize : Float = Common.minTextSize
        var maxTextSize : Float = Common.maxTextSize

        var template = ItemDataText()

        fun textSize(factor: Float): Float
            = minTextSize + factor * (maxTextSize - minTextSize)

        fun textSizeFactor(size: Float): Float
            = (size - minTextSize) / (maxTextSize - minTextSize)
    }

    constructor() : super(ToolType.Text) {
        needText = true
    }

    constructor(other: ItemDataText) : super(ToolType.Text) {
        needText = true
        set(other)
    }

    var text = ""

    // The getter reads the paint's size back through the inverse mapping; with min 10 and max 50,
    // a size of 30 gives 0.5.
    override var textSizeFactor : Float
        get() = textSizeFactor(textPaint.textSize)
        set(v :Float) {
            textPaint.textSize = textSize(v)
        }

    override fun set(template: ItemData) {
        super.set(template)
        // A non-text template copies only base fields and keeps the current text.
        if (template !is ItemDataText) {
            return
        }
        text = template.text
    }

    override fun save() : JsonObject {
        val jObj = super.save()
        jObj.addProperty("text", text)
        return jObj
    }

    override fun load(jObj: JsonObject) {
        super.load(jObj)
        text = jObj.getString("text")
    }
}

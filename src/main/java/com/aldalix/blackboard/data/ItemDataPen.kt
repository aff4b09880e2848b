/*
 * Item data for the Pen tool type that draws with the stroke paint only. It keeps its points as a
 * flat list of floats plus a moved flag. Like the other items, it has its own stroke-width bounds,
 * and set, save and load extend the base versions with the list and the flag.
 */
package com.aldalix.blackboard.data

import android.graphics.CornerPathEffect

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.aldalix.blackboard.Common
import com.aldalix.blackboard.enums.ToolType
import com.aldalix.classextend.getArray
import com.aldalix.classextend.getBoolean

class ItemDataPen : ItemData {
    companion object Static {
        var minStrokeWidth: Float = Common.minStrokeWidth
        var maxStrokeWidth: Float = Common.maxStrokeWidth

        fun strokeWidth(s: Float): Float {
            return minStrokeWidth + (maxStrokeWidth - minStrokeWidth) * s
        }

        fun strokeWeight(s: Float): Float {
            return (s - minStrokeWidth) / (maxStrokeWidth - minStrokeWidth)
        }

        /**
         * The template rounds path corners with a 100 px radius. save does not write the path
         * effect, so it exists only on paints that receive it in memory.
         */
        var template = ItemDataPen().apply {
            stroke.pathEffect = CornerPathEffect(100f)
        }
    }

    override var strokeWidthFactor: Float
        get() {
            return strokeWeight(stroke.strokeWidth)
        }
        set(strokeWeight) {
            stroke.strokeWidth = strokeWidth(strokeWeight)
        }
    var moved: Boolean = false
    var coordinates: MutableList<Float> = mutableListOf<Float>()

    constructor() : super(ToolType.Pen) {
        needStroke = true
    }

    constructor(other: ItemDataPen): super(ToolType.Pen) {
        needStroke = true
        set(other)
    }

    override fun set(other: ItemData) {
        super.set(other)
        if (other !is ItemDataPen) return
        moved = other.moved
        // Clears the list and copies element by element, so this item never shares the source's
        // list.
        coordinates.clear()
        for (c in other.coordinates) {
            coordinates.add(c)
        }
    }

    override fun save(): JsonObject {
        val jObj = super.save()
        jObj.addProperty("moved", this.moved)
        val ja = JsonArray()
        for (c in this.coordinates) {
            ja.add(c)
        }
        jObj.add("coordinates", ja)

        return jObj
    }

    override fun load(jObj: JsonObject) {
        super.load(jObj)
        this.moved = jObj.getBoolean("moved")
        // Cleared first so that loading into a reused item replaces its points instead of
        // appending to them.
        this.coordinates.clear()
        for (ja in jObj.getArray("coordinates")) {
            this.coordinates.add(ja.asFloat)
        }
    }

}

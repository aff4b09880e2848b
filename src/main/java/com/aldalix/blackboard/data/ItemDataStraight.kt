/*
 * Models a straight-line board item that stores its endpoints in a four-float fromTo array and
 * exposes its stroke width as a 0..1 factor. The factor maps linearly between the shared min and
 * max widths. set copies from another item, and save/load persist it under "from_to". Each of
 * these first runs the base ItemData version.
 */
package com.aldalix.blackboard.data

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.aldalix.blackboard.Common
import com.aldalix.blackboard.enums.ToolType
import com.aldalix.classextend.getArray
import com.aldalix.classextend.getFloat

class ItemDataStraight : ItemData {

    /**
     * These limits are mutable and shared, so changing them rescales the factor reported by every
     * item.
     */
    companion object Static {
        var minStrokeWidth = Common.minStrokeWidth
        var maxStrokeWidth = Common.maxStrokeWidth

        var template = ItemDataStraight().also {
            it.strokeWidthFactor = 1f
        }

        /**
         * With min 1 and max 11, a factor of 0.5 gives 6, and strokeWeight(6) gives back 0.5.
         */
        fun strokeWidth(factor: Float): Float
            = minStrokeWidth + factor * (maxStrokeWidth - minStrokeWidth)

        /**
         * If min equals max, this divides by zero and yields NaN or infinity.
         */
        fun strokeWeight(width: Float): Float
            = (width - minStrokeWidth) / (maxStrokeWidth - minStrokeWidth)
    }

    override var strokeWidthFactor : Float
        get() = strokeWeight(stroke.strokeWidth)
        set(v) {
            stroke.strokeWidth = strokeWidth(v)
        }

    constructor() : super(ToolType.Straight) {
        needStroke = true
    }

    constructor(other: ItemDataStraight) : super(ToolType.Straight) {
        needStroke = true
        set(other)
    }

    var fromTo = floatArrayOf(0f, 0f, 0f, 0f)

    override fun set(template: ItemData) {
        super.set(template)
        // A template of another type copies only base fields and leaves fromTo as it was.
        if (template !is ItemDataStraight) {
            return
        }
        // Copies each value into the existing array, so the two items never share one array.
        for (i in 0..3) {
            fromTo[i] = template.fromTo[i]
        }
    }

    override fun save() : JsonObject
    {
        val jObj = super.save()
        val jAry = JsonArray()
        for (f in fromTo) {
            jAry.add(f)
        }
        jObj.add("from_to", jAry)
        return jObj
    }

    override fun load(jObj: JsonObject) {
        super.load(jObj)
        val jAry = jObj.getArray("from_to")
        // With fewer than four entries, the current fromTo is kept; entries past the fourth are
        // ignored.
        if (jAry.size() >= 4) {
            for (i in 0..3) {
                fromTo.set(i, jAry.getFloat(i))
            }
        }
    }
}

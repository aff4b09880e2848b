/*
 * Item data for the Rectangle tool type that uses fill and outline. It has its own stroke-width
 * bounds, and its shared template is preset to a red fill and the thinnest stroke.
 */
package com.aldalix.blackboard.data

import android.graphics.Color

import com.aldalix.blackboard.Common
import com.aldalix.blackboard.enums.ToolType

class ItemDataRectangle : ItemData {
    companion object Static {
        var minStrokeWidth: Float = Common.minStrokeWidth
        var maxStrokeWidth: Float = Common.maxStrokeWidth

        fun strokeWidth(weight: Float): Float {
            return minStrokeWidth + (maxStrokeWidth - minStrokeWidth) * weight
        }

        fun strokeWeight(s: Float): Float {
            return (s - minStrokeWidth) / (maxStrokeWidth - minStrokeWidth)
        }
        /**
         * Factor 0 maps to exactly minStrokeWidth. The template comes after the bounds so they are
         * already initialized when the setter runs.
         */
        var template = ItemDataRectangle().apply {
            brushColor = Color.RED
            strokeWidthFactor = 0f
        }
    }

    override var strokeWidthFactor: Float
        get() {
            return strokeWeight(stroke.strokeWidth)
        }
        set(strokeWeight) {
            stroke.strokeWidth = strokeWidth(strokeWeight)
        }

    constructor() : super(ToolType.Rectangle) {
        needBrush = true
        needStroke = true
    }

    /**
     * The need flags are set here because set(other) copies everything else but does not touch
     * them.
     */
    constructor(other: ItemDataRectangle): super(ToolType.Rectangle) {
        needBrush = true
        needStroke = true
        set(other)
    }

}

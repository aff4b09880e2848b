/*
 * Item data for the Ellipse tool type that uses both fill and outline. It has its own adjustable
 * stroke-width bounds and a shared template preset to a blue fill and the widest stroke.
 */
package com.aldalix.blackboard.data

import android.graphics.Color

import com.aldalix.blackboard.Common
import com.aldalix.blackboard.enums.ToolType

class ItemDataEllipse : ItemData {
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
         * Declared after the bounds because companion properties initialize in order; otherwise
         * the setter below would read them while they are still 0. Factor 1 gives maxStrokeWidth.
         */
        var template = ItemDataEllipse().apply {
            brushColor = Color.BLUE
            strokeWidthFactor = 1f
        }
    }

    override var strokeWidthFactor: Float
        get() {
            return strokeWeight(stroke.strokeWidth)
        }
        set(strokeWeight) {
            stroke.strokeWidth = strokeWidth(strokeWeight)
        }

    constructor() : super(ToolType.Ellipse) {
        needBrush = true
        needStroke = true
    }

    constructor(other: ItemDataEllipse): super(ToolType.Ellipse) {
        needBrush = true
        needStroke = true
        set(other)
    }

}

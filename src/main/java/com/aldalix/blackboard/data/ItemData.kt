/*
 * Holds one board item's geometry and its three paints (text, fill brush, outline stroke), and
 * converts them to and from a Gson JsonObject. Stroke width and text size are exposed as 0..1
 * factors, which the companion maps linearly onto the Common min/max bounds. save writes these
 * factors rather than pixel sizes, and load maps them back through the bounds current at that
 * moment. Subclasses override set, save and load, calling the super method first, and may override
 * strokeWidthFactor, which save and load then reach through dynamic dispatch.
 */
package com.aldalix.blackboard.data

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.Log

import com.google.gson.JsonObject
import com.aldalix.blackboard.Common
import com.aldalix.blackboard.enums.ToolType
import com.aldalix.classextend.addPaintCap
import com.aldalix.classextend.addPaintJoin
import com.aldalix.classextend.addRectF
import com.aldalix.classextend.getFloat
import com.aldalix.classextend.getInt
import com.aldalix.classextend.getLong
import com.aldalix.classextend.getPaintCap
import com.aldalix.classextend.getPaintJoin
import com.aldalix.classextend.getRectF
import com.aldalix.classextend.getString

open class ItemData(var toolType: ToolType) {
    companion object Static {
        var minTextSize: Float = Common.minTextSize
        var maxTextSize: Float = Common.maxTextSize
        var minStrokeWidth: Float = Common.minStrokeWidth
        var maxStrokeWidth: Float = Common.maxStrokeWidth

        /**
         * Maps a 0..1 weight linearly onto pixels: with bounds 10 and 50, weight 0.5 gives 10 + 40
         * * 0.5 = 30. Weights outside 0..1 are not clamped.
         */
        fun textSize(weight: Float): Float {
            return minTextSize + (maxTextSize - minTextSize) * weight
        }

        /**
         * Inverse of textSize: with bounds 10 and 50, a size of 30 gives 0.5. If the two bounds
         * are equal, the float division yields NaN or infinity rather than throwing.
         */
        fun textSizeFactor(s: Float): Float {
            return (s - minTextSize) / (maxTextSize - minTextSize)
        }

        fun strokeWidth(weight: Float): Float {
            return minStrokeWidth + (maxStrokeWidth - minStrokeWidth) * weight
        }

        fun strokeWidthFactor(s: Float): Float {
            return (s - minStrokeWidth) / (maxStrokeWidth - minStrokeWidth)
        }
    }

    /**
     * Mark which of the three paints a tool uses. Subclass constructors set these flags, and set()
     * does not copy them.
     */
    var needText: Boolean = false
    var needBrush: Boolean = false
    var needStroke: Boolean = false
    var id: String = ""
    var z: Long = 0
    var picked = false
    var textPaint: TextPaint = TextPaint()
    var brush: Paint = Paint()
    var stroke: Paint = Paint()
    var geo: RectF = RectF()

    open var strokeWidthFactor: Float
        get() {
            return Static.strokeWidthFactor(stroke.strokeWidth)
        }
        set(strokeWeight) {
            // The incoming value is a factor, not a width; strokeWidth converts it to pixels
            // before it reaches the Paint.
            stroke.strokeWidth = strokeWidth(strokeWeight)
        }
    open var strokeColor: Int
        get() {
            return stroke.color
        }
        set(colorV) {
            stroke.color = colorV
        }
    open var brushColor: Int
        get() {
            return brush.color
        }
        set(colorV) {
            brush.color = colorV
        }
    open var textColor: Int
        get() {
            return textPaint.color
        }
        set(colorV) {
            textPaint.color = colorV
        }
    open var textSizeFactor: Float
        get() {
            return Static.textSizeFactor(textPaint.textSize)
        }
        set(textSize) {
            textPaint.textSize = textSize(textSize)
        }

    /**
     * Defaults are a black 3 px rounded outline, a fill with alpha 0 that draws nothing until a
     * color is set, and black left-aligned 32 px text.
     */
    init {
        stroke.style = Paint.Style.STROKE
        stroke.color = Color.argb(255, 0, 0, 0)
        stroke.isAntiAlias = true
        stroke.strokeWidth = 3f
        stroke.strokeJoin = Paint.Join.ROUND
        stroke.strokeCap = Paint.Cap.ROUND
        brush.style = Paint.Style.FILL
        brush.strokeJoin = Paint.Join.ROUND
        brush.strokeCap = Paint.Cap.ROUND
        brush.color = Color.argb(0, 255, 255, 255)
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.isAntiAlias = true
        textPaint.textSize = 32f
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.color = Color.argb(255, 0, 0, 0)
    }

    /**
     * Copies values into this item's own RectF and Paint instances rather than taking the other
     * item's objects; toolType and the need flags are left unchanged.
     */
    open fun set(other: ItemData) {
        id = other.id
        z = other.z
        picked = other.picked

        geo.set(other.geo)
        stroke.set(other.stroke)
        brush.set(other.brush)
        textPaint.set(other.textPaint)
    }

    open fun save(): JsonObject {
        var jObj: JsonObject = JsonObject()
        jObj.addProperty("id", id)
        jObj.addProperty("z", z)
        Log.d("save with z", "$z")
        jObj.setToolType(value = this.toolType)
        jObj.addRectF("geo", geo)
        jObj.addProperty("stroke_color", strokeColor)
        jObj.addPaintJoin("stroke_join", stroke.strokeJoin)
        jObj.addPaintCap("stroke_cap", stroke.strokeCap)
        // Stored as a factor, so the pixel width after load depends on the stroke bounds at load
        // time.
        jObj.addProperty("stroke_weight", strokeWidthFactor)

        jObj.addProperty("brush_color", brushColor)

        jObj.addProperty("text_color", textColor)
        jObj.addProperty("text_size_factor", textSizeFactor)
        return jObj
    }

    open fun load(jObj: JsonObject) {
        id = jObj.getString("id")
        z = jObj.getLong("z")
        // Replaces the constructor's toolType with the stored one, so a subclass instance can end
        // up holding a different type.
        toolType = jObj.getToolType()
        geo = jObj.getRectF("geo", geo)

        // Each read passes the current value as its default argument, so the existing style is
        // what the extension falls back to.
        stroke.color = jObj.getInt("stroke_color", strokeColor)
        stroke.strokeJoin = jObj.getPaintJoin("stroke_join", stroke.strokeJoin)
        stroke.strokeCap = jObj.getPaintCap("stroke_cap", stroke.strokeCap)
        strokeWidthFactor = jObj.getFloat("stroke_weight", strokeWidthFactor)

        brushColor = jObj.getInt("brush_color", brushColor)

        textColor = jObj.getInt("text_color", textColor)
        textSizeFactor = jObj.getFloat("text_size_factor", textSizeFactor)
    }
}

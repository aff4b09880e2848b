/*
 * Draws an axis-aligned rectangle dragged from the touch-down point to the current point. Each
 * touch callback passes both corners to updateRectangle, which stores the bounds as percentages of
 * the blackboard width and rebuilds the path. Draw events are throttled by time, and a gesture
 * that ends where it began deletes the item. Loaded items rebuild the path from the stored bounds
 * once the blackboard has a width.
 */
package com.aldalix.blackboard.items

import android.graphics.Path
import com.aldalix.blackboard.Blackboard
import com.aldalix.blackboard.Common
import com.aldalix.blackboard.data.ItemData
import com.aldalix.blackboard.data.ItemDataRectangle
import com.aldalix.blackboard.enums.EventType
import com.aldalix.blackboard.enums.ToolType

class ItemRectangle : ItemBase {
    private var _touchBeginX: Float = 0f
    private var _touchBeginY: Float = 0f
    override val data: ItemDataRectangle get() = super.data as ItemDataRectangle

    override fun onToolDown(readX_: Float, readY_: Float): Boolean {
        _lastDrawEventTime = System.currentTimeMillis()
        _touchBeginX = readX_
        _touchBeginY = readY_
        updateRectangle(readX_, readY_, readX_, readY_)
        blackboard.eventHappen(EventType.RectangleDown, this)
        return true
    }

    /**
     * The shape updates on every move. RectangleDraw is sent only when more than
     * rectangleDrawEventInterval ms have passed since the last event.
     */
    override fun onToolMove(readX_: Float, readY_: Float): Boolean {
        updateRectangle(_touchBeginX, _touchBeginY, readX_, readY_)
        val currentTimestamp = System.currentTimeMillis()
        if (currentTimestamp - _lastDrawEventTime > Common.rectangleDrawEventInterval) {
            blackboard.eventHappen(EventType.RectangleDraw, this)
            _lastDrawEventTime = currentTimestamp
        }
        return true
    }

    /**
     * A release exactly at the start point leaves a zero-size rectangle, which is reported as
     * deleted and removed.
     */
    override fun onToolUp(readX_: Float, readY_: Float): Boolean {
        updateRectangle(_touchBeginX, _touchBeginY, readX_, readY_)
        if (_touchBeginX == readX_ && _touchBeginY == readY_) {
            blackboard.eventHappen(EventType.ItemDelete, this)
            blackboard.removeView(this)
        } else {
            blackboard.eventHappen(EventType.RectangleDone, this)
        }
        if (blackboard.currentItem == this) blackboard.currentItem = null
        return true
    }

    override fun onToolCancel(readX_: Float, readY_: Float): Boolean {
        updateRectangle(_touchBeginX, _touchBeginY, readX_, readY_)
        if (_touchBeginX == readX_ && _touchBeginY == readY_) {
            blackboard.eventHappen(EventType.ItemDelete, this)
            blackboard.removeView(this)
        } else {
            blackboard.eventHappen(EventType.RectangleDone, this)
        }
        if (blackboard.currentItem == this) blackboard.currentItem = null
        return true
    }

    constructor(blackboard: Blackboard) : super(blackboard, ToolType.Rectangle) {
        needStroke = true
        needBrush = true
    }

    constructor(blackboard: Blackboard, data_: ItemData) : super(blackboard, data_) {
        needStroke = true
        needBrush = true

        initFromData()
    }

    private var _lastDrawEventTime: Long = 0

    /**
     * Posted so that blackboard.width is set. Stored percentages are turned back into the pixel
     * units that updateRectangle expects.
     */
    private fun initFromData() {
        itemZ = data.z

        blackboard.post {
            updateRectangle(
                data.geo.left * blackboard.width / 100f,
                data.geo.top * blackboard.width / 100f,
                data.geo.right * blackboard.width / 100f,
                data.geo.bottom * blackboard.width / 100f
            )
        }
    }

    /**
     * The corners may come in any order, and min/max sorts them. For example, with width 1000 and
     * scale 2, a drag from (300,200) to (100,100) gives bounds 10,10,30,20. The width of 20 then
     * becomes 20*1000*0.01/2 = 100 path units.
     */
    fun updateRectangle(x0: Float, y0: Float, x1: Float, y1: Float) {
        val scale = blackboard.scale
        val width = blackboard.width
        geo.left = x0.coerceAtMost(x1) * 100f / width
        geo.top = y0.coerceAtMost(y1) * 100f / width
        geo.right = x0.coerceAtLeast(x1) * 100f / width
        geo.bottom = y0.coerceAtLeast(y1) * 100f / width

        // The rectangle is inset by half the stroke width. A centred stroke of width 10 then
        // covers 0 to 100 and does not spill past the bounds.
        path.reset()
        val path_r = data.stroke.strokeWidth / 2
        val from_geo_to_path_unit = width * 0.01f / scale
        path.addRect(path_r, path_r, geo.width() * from_geo_to_path_unit - path_r, geo.height() * from_geo_to_path_unit - path_r, Path.Direction.CCW)
        updateWithGeo()
    }
}

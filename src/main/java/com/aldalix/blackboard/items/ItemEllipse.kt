/*
 * Tracks one drag from the touch-down point to the current point as an ellipse item. Each update
 * turns the two corners into a normalised bounding box in width-percent units, rebuilds an oval
 * path inset by half the stroke width, and calls updateWithGeo. Down, throttled draw and done
 * events are reported to the blackboard. A gesture that ends where it began deletes the item
 * instead. Restored items rebuild their path later through blackboard.post.
 */
package com.aldalix.blackboard.items

import android.graphics.Path

import com.aldalix.blackboard.Blackboard
import com.aldalix.blackboard.Common
import com.aldalix.blackboard.data.ItemData
import com.aldalix.blackboard.data.ItemDataEllipse
import com.aldalix.blackboard.enums.EventType
import com.aldalix.blackboard.enums.ToolType

class ItemEllipse : ItemBase {

    constructor(blackboard: Blackboard) : super(blackboard, ToolType.Ellipse) {
        needStroke = true
        needBrush = true
    }

    constructor(blackboard: Blackboard, data_: ItemData) : super(blackboard, data_) {
        needStroke = true
        needBrush = true
        initFromData()
    }

    private fun initFromData() {
        itemZ = data.z
        // Deferred with post so blackboard.width is read after the constructor returns. The stored
        // percentages become pixels and updateEllipse turns them back: left 10 on an 800-wide
        // board gives 80 px, then 10 percent again. All four use width, matching how updateEllipse
        // stores them.
        blackboard.post {
            updateEllipse(data.geo.left * blackboard.width / 100f,
                          data.geo.top * blackboard.width / 100f,
                          data.geo.right * blackboard.width / 100f,
                          data.geo.bottom * blackboard.width / 100f)
        }
    }

    override val data: ItemDataEllipse
        get() = super.data as ItemDataEllipse

    private var _lastDrawEventTime = 0L
    private var _touchBeginX = 0f
    private var _touchBeginY = 0f

    override fun onToolDown(readX_: Float, readY_: Float): Boolean {
        _lastDrawEventTime = System.currentTimeMillis()
        _touchBeginX = readX_
        _touchBeginY = readY_
        updateEllipse(readX_, readY_, readX_, readY_)
        blackboard.eventHappen(EventType.EllipseDown, this)
        return true
    }

    override fun onToolMove(readX_: Float, readY_: Float): Boolean {
        updateEllipse(_touchBeginX, _touchBeginY, readX_, readY_)
        val now = System.currentTimeMillis()
        // The comparison is strict, so moves closer together than ellipseDrawEventInterval
        // milliseconds still reshape the path but send no EllipseDraw event.
        if (now > _lastDrawEventTime + Common.ellipseDrawEventInterval) {
            blackboard.eventHappen(EventType.EllipseDraw, this)
            _lastDrawEventTime = now
        }
        return true
    }

    override fun onToolUp(readX_: Float, readY_: Float): Boolean {
        updateEllipse(_touchBeginX, _touchBeginY, readX_, readY_)
        // Exact float equality: only a release at the very same point counts as an empty ellipse,
        // which is removed and reported as ItemDelete rather than EllipseDone.
        if (_touchBeginX == readX_ && _touchBeginY == readY_) {
            blackboard.eventHappen(EventType.ItemDelete, this)
            blackboard.removeView(this)
        } else {
            blackboard.eventHappen(EventType.EllipseDone, this)
        }
        // Cleared only if the blackboard still points at this item.
        if (blackboard.currentItem == this) {
            blackboard.currentItem = null
        }
        return true
    }

    /**
     * A cancelled gesture ends exactly like a release.
     */
    override fun onToolCancel(readX_: Float, readY_: Float): Boolean {
        updateEllipse(_touchBeginX, _touchBeginY, readX_, readY_)
        if (_touchBeginX == readX_ && _touchBeginY == readY_) {
            blackboard.eventHappen(EventType.ItemDelete, this)
            blackboard.removeView(this)
        } else {
            blackboard.eventHappen(EventType.EllipseDone, this)
        }
        if (blackboard.currentItem == this) {
            blackboard.currentItem = null
        }
        return true
    }

    fun updateEllipse(x0: Float, y0: Float, x1: Float, y1: Float) {
        // geo is stored as a percentage of the blackboard width
        geo.left = x0.coerceAtMost(x1) * 100f / blackboard.width
        geo.top = y0.coerceAtMost(y1) * 100f / blackboard.width
        geo.right = x0.coerceAtLeast(x1) * 100f / blackboard.width
        geo.bottom = y0.coerceAtLeast(y1) * 100f / blackboard.width
        path.reset()
        // Half the stroke width insets the oval so the stroke fits inside the item's bounds.
        // Example: strokeWidth 10, geo width 25 on an 800-wide board at scale 1 gives an oval from
        // x 5 to 195.
        val w = data.stroke.strokeWidth.toFloat() / 2f
        path.addOval(w, w, geo.width() * 0.01f * blackboard.width / blackboard.scale - w,
                     geo.height() * 0.01f * blackboard.width / blackboard.scale - w,
                     Path.Direction.CCW)
        updateWithGeo()
    }

}

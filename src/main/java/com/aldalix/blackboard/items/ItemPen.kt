/*
 * Builds a freehand pen stroke from touch input and keeps it two ways: as a drawable path, and as
 * x,y pairs stored as percentages of the blackboard width. Touch callbacks pass points through
 * toolDown, toolMove and toolUp into addCoordinateToData, which appends each point to the data and
 * extends the path and its bounds. Points are also buffered in newCoordinates and reported to the
 * blackboard as PenDown, PenDraw and PenDone events. A stroke loaded from data is replayed into
 * the path once the blackboard has been laid out.
 */
package com.aldalix.blackboard.items

import com.aldalix.blackboard.Blackboard
import com.aldalix.blackboard.Common
import com.aldalix.blackboard.data.ItemData
import com.aldalix.blackboard.data.ItemDataPen
import com.aldalix.blackboard.enums.EventType
import com.aldalix.blackboard.enums.ToolType
import kotlin.math.abs

class ItemPen : ItemBase {
    private var _lastDrawEventTime: Long = 0
    private var _prevX: Float = 0f
    private var _prevY: Float = 0f
    /**
     * Holds points not yet reported to the blackboard, in the stored percent-of-width units.
     * Listeners read it during eventHappen, and it is cleared after each report.
     */
    val newCoordinates = mutableListOf<Float>()

    constructor(blackboard: Blackboard) : super(blackboard, ToolType.Pen) {
        needStroke = true
    }

    constructor(blackboard: Blackboard, data_: ItemData) : super(blackboard, data_) {
        needStroke = true
        initFromData()
    }

    override val data: ItemDataPen get() = super.data as ItemDataPen
    private val _coordinates get() = data.coordinates

    fun toolDown(readX_: Float, readY_: Float) {
        _prevX = readX_
        _prevY = readY_
        addCoordinateToData(readX_, readY_)
    }

    /**
     * Drops points whose Manhattan distance from the last kept point is under 1.5. For example, a
     * move from (10,10) to (10.5,10.8) adds up to 1.3 and is dropped. Returns whether the point
     * was kept.
     */
    fun toolMove(readX_: Float, readY_: Float): Boolean {
        if (abs(_prevX - readX_) + abs(_prevY - readY_) < 1.5f) return false
        _prevX = readX_
        _prevY = readY_
        addCoordinateToData(readX_, readY_)
        return true
    }

    fun toolUp(readX_: Float, readY_: Float) {
        addCoordinateToData(readX_, readY_)
        blackboard.currentItem = null
    }

    fun toolUp() {
        blackboard.currentItem = null
    }

    /**
     * The work is posted so that blackboard.width is known when stored percentages are turned back
     * into pixels. Only the path and bounds are rebuilt; nothing is added to the data again.
     * Coordinates are read as x,y pairs, and the first pair starts the path.
     */
    private fun initFromData() {
        itemZ = data.z
        blackboard.post {
            val offsetLeft = data.geo.left
            val offsetTop = data.geo.top
            for (i in 0 until data.coordinates.size step 2) {
                addCoordinateToPath(data.coordinates[i] * 0.01f * blackboard.width, data.coordinates[i + 1] * 0.01f * blackboard.width, i < 2)
            }
            // Replay puts the stroke where it was drawn, so a stroke that was dragged later is
            // shifted to the left/top read before the replay.
            if (data.moved) {
                moveTo(offsetLeft, offsetTop, false)
            }
        }
    }

    /**
     * Both axes are divided by the width, so x and y share one unit. With a width of 1000, a point
     * at (400, 250) is stored as (40, 25).
     */
    private fun addCoordinateToData(x_: Float, y_: Float) {
        addCoordinateToPath(x_, y_, _coordinates.size < 2)
        _coordinates.add(x_ * 100f / blackboard.width)
        _coordinates.add(y_ * 100f / blackboard.width)
    }

    /**
     * Input pixels are divided by scale to get path units. Bounds are kept in percent of width and
     * padded by half the stroke width. For example, width 1000, scale 2, stroke 10 and x 400 give
     * cx 200 and a factor of 0.2, so left is (200-5)*0.2 = 39. The first point resets the bounds;
     * later points only widen them.
     */
    private fun addCoordinateToPath(x_: Float, y_: Float, isFirst: Boolean) {
        val scale = blackboard.scale
        val width = blackboard.width
        val cx = x_ / scale
        val cy = y_ / scale
        val path_r = data.stroke.strokeWidth / 2
        val from_path_unit_to_geo = 100f * scale / width
        if (isFirst) {
            geo.left = (cx - path_r) * from_path_unit_to_geo
            geo.top = (cy - path_r) * from_path_unit_to_geo
            geo.right = (cx + path_r) * from_path_unit_to_geo
            geo.bottom = (cy + path_r) * from_path_unit_to_geo
            path.moveTo(cx, cy)
        } else {
            geo.left = geo.left.coerceAtMost((cx - path_r) * from_path_unit_to_geo)
            geo.top = geo.top.coerceAtMost((cy - path_r) * from_path_unit_to_geo)
            geo.right = geo.right.coerceAtLeast((cx + path_r) * from_path_unit_to_geo)
            geo.bottom = geo.bottom.coerceAtLeast((cy + path_r) * from_path_unit_to_geo)
            path.lineTo(cx, cy)
        }
        pathOffsetX = -geo.left
        pathOffsetY = -geo.top
        updateWithGeo()
    }

    /**
     * Flags the data so that initFromData reapplies this position when the stroke is rebuilt.
     */
    override fun moveTo(geoLeft: Float, geoTop: Float, smooth: Boolean) {
        super.moveTo(geoLeft, geoTop, smooth)
        data.moved = true
    }

    /**
     * The down point is reported on its own, so later batches hold only move points.
     */
    override fun onToolDown(readX_: Float, readY_: Float): Boolean {
        _lastDrawEventTime = System.currentTimeMillis()
        toolDown(readX_, readY_)
        newCoordinates.add(readX_ * 100f / blackboard.width)
        newCoordinates.add(readY_ * 100f / blackboard.width)
        blackboard.eventHappen(EventType.PenDown, this)
        newCoordinates.clear()
        return true
    }

    /**
     * Dropped points still return true. Kept points are batched and sent as one PenDraw once more
     * than penDrawInterval ms has passed since the last event.
     */
    override fun onToolMove(readX_: Float, readY_: Float): Boolean {
        if (!toolMove(readX_, readY_)) {
            return true
        }
        newCoordinates.add(readX_ * 100f / blackboard.width)
        newCoordinates.add(readY_ * 100f / blackboard.width)
        val currentTimestamp = System.currentTimeMillis()
        if (currentTimestamp - _lastDrawEventTime > Common.penDrawInterval) {
            blackboard.eventHappen(EventType.PenDraw, this)
            _lastDrawEventTime = currentTimestamp
            newCoordinates.clear()
        }
        return true
    }

    /**
     * Any pending batch is flushed as PenDraw first. PenDone then sees only the final point.
     */
    override fun onToolUp(readX_: Float, readY_: Float): Boolean {
        if (newCoordinates.isNotEmpty()) {
            blackboard.eventHappen(EventType.PenDraw, this)
        }
        newCoordinates.clear()
        newCoordinates.add(readX_ * 100 / blackboard.width)
        newCoordinates.add(readY_ * 100 / blackboard.width)
        toolUp(readX_, readY_)
        blackboard.eventHappen(EventType.PenDone, this)
        return true
    }

    /**
     * More than one stored pair (over two floats) is finished as a normal release. A lone tap
     * point is reported as deleted and its view is removed.
     */
    override fun onToolCancel(readX_: Float, readY_: Float): Boolean {
        if (_coordinates.size > 2) {
            onToolUp(readX_, readY_)
        } else {
            blackboard.eventHappen(EventType.ItemDelete, this)
            blackboard.removeView(this)
        }
        if (blackboard.currentItem == this) {
            blackboard.currentItem = null
        }
        return true
    }
}

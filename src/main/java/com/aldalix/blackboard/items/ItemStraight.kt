/*
 * Draws a straight segment from the touch-down point to the current point. Touch callbacks pass
 * both ends to updateStraightToData, which rebuilds the path and bounds and stores the ends in
 * fromTo as percentages of the blackboard width. A loaded item replays fromTo into the path only,
 * after the blackboard has a width. Every move sends a StraightDraw event, with no time throttle.
 */
package com.aldalix.blackboard.items

import com.aldalix.blackboard.Blackboard
import com.aldalix.blackboard.data.ItemData
import com.aldalix.blackboard.data.ItemDataStraight
import com.aldalix.blackboard.enums.EventType
import com.aldalix.blackboard.enums.ToolType

class ItemStraight : ItemBase {
    private var _touchBeginX: Float = 0f
    private var _touchBeginY: Float = 0f

    override val data: ItemDataStraight get() = super.data as ItemDataStraight

    override fun onToolDown(readX_: Float, readY_: Float): Boolean {
        _touchBeginX = readX_
        _touchBeginY = readY_
        updateStraightToData(_touchBeginX, _touchBeginY, readX_, readY_)
        blackboard.eventHappen(EventType.StraightDown, this)
        return true
    }

    override fun onToolMove(readX_: Float, readY_: Float): Boolean {
        updateStraightToData(_touchBeginX, _touchBeginY, readX_, readY_)
        blackboard.eventHappen(EventType.StraightDraw, this)
        return true
    }

    override fun onToolUp(readX_: Float, readY_: Float): Boolean {
        updateStraightToData(_touchBeginX, _touchBeginY, readX_, readY_)
        blackboard.eventHappen(EventType.StraightDone, this)
        blackboard.currentItem = null
        return true
    }

    /**
     * Cancel always reports StraightDone. It adds ItemDelete when the end equals the start, and it
     * removes the view in both cases.
     */
    override fun onToolCancel(readX_: Float, readY_: Float): Boolean {
        updateStraightToData(_touchBeginX, _touchBeginY, readX_, readY_)
        blackboard.eventHappen(EventType.StraightDone, this)
        if (_touchBeginX == readX_ && _touchBeginY == readY_) {
            blackboard.eventHappen(EventType.ItemDelete, this)
        }
        blackboard.removeView(this)
        if (blackboard.currentItem == this) {
            blackboard.currentItem = null
        }
        return true
    }

    constructor(blackboard: Blackboard) : super(blackboard, ToolType.Straight) {
        needStroke = true
        needBrush = true
    }

    constructor(blackboard: Blackboard, data_: ItemData) : super(blackboard, data_) {
        needStroke = true
        needBrush = true

        initWithData()
    }

    /**
     * Posted so that blackboard.width is known. fromTo holds x0, y0, x1, y1 in percent of width.
     */
    private fun initWithData() {
        itemZ = data.z

        blackboard.post {
            updateStraightToPath(
                data.fromTo[0] * blackboard.width / 100f,
                data.fromTo[1] * blackboard.width / 100f,
                data.fromTo[2] * blackboard.width / 100f,
                data.fromTo[3] * blackboard.width / 100f
            )
        }
    }

    /**
     * With a width of 1000, a segment from (200,100) to (600,100) is stored as 20, 10, 60, 10.
     */
    private fun updateStraightToData(x0_: Float, y0_: Float, x1_: Float, y1_: Float) {
        updateStraightToPath(x0_, y0_, x1_, y1_)
        data.fromTo[0] = x0_ * 100f / blackboard.width
        data.fromTo[1] = y0_ * 100f / blackboard.width
        data.fromTo[2] = x1_ * 100f / blackboard.width
        data.fromTo[3] = y1_ * 100f / blackboard.width
    }

    /**
     * The ends are divided by scale to get path units. The bounds wrap both ends, are padded by
     * half the stroke width, and are converted to percent of width. For example, width 1000, scale
     * 2 and stroke 4 turn ends (200,100) and (600,100) into path ends (100,50) and (300,50). The
     * bounds are then left 19.6, top 9.6, right 60.4 and bottom 10.4.
     */
    private fun updateStraightToPath(x0_: Float, y0_: Float, x1_: Float, y1_: Float) {
        val scale = blackboard.scale
        val width = blackboard.width
        val path_r = data.stroke.strokeWidth / 2
        val x0 = x0_ / scale
        val y0 = y0_ / scale
        val x1 = x1_ / scale
        val y1 = y1_ / scale
        val from_path_unit_to_geo = 100f * scale / width
        geo.left = (x0.coerceAtMost(x1) - path_r) * from_path_unit_to_geo
        geo.top = (y0.coerceAtMost(y1) - path_r) * from_path_unit_to_geo
        geo.right = (x0.coerceAtLeast(x1) + path_r) * from_path_unit_to_geo
        geo.bottom = (y0.coerceAtLeast(y1) + path_r) * from_path_unit_to_geo

        // 更新Path内容
        path.reset()
        path.moveTo(x0, y0)
        path.lineTo(x1, y1)
        pathOffsetX = -geo.left
        pathOffsetY = -geo.top
        updateWithGeo()
    }
}

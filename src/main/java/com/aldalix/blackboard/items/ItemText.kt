/*
 * Shows a block of multi-line text on the blackboard, with its box kept in geo as percentages of
 * the board width. Placement comes from onToolDown or, for a restored item, from a posted
 * updateText. Both paths go through the text setter, which splits the lines, grows geo from
 * measured widths and line height, and calls updateWithGeo. Edits reach the item through
 * textChanged and textDone, which turn blank and non-blank transitions into board events. onDraw
 * scales the canvas by the board scale and draws the cached lines.
 */
package com.aldalix.blackboard.items

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.view.MotionEvent

import com.aldalix.blackboard.Blackboard
import com.aldalix.blackboard.data.ItemData
import com.aldalix.blackboard.data.ItemDataText
import com.aldalix.blackboard.enums.EventType
import com.aldalix.blackboard.enums.ToolType

@SuppressLint("ClickableViewAccessibility")
internal class ItemText : ItemBase {
    internal constructor(blackboard: Blackboard) : super(blackboard, ToolType.Text) {
        needBrush = false
        needStroke = false
        needText = true
    }

    internal constructor(blackboard: Blackboard, data_: ItemData) : super(blackboard, data_) {
        needBrush = false
        needStroke = false
        needText = true
        initFromData()
    }

    override val data: ItemDataText
        get() = super.data as ItemDataText

    private fun initFromData() {
        itemZ = data.z
        // Posting defers the layout until the board has a real width. Both saved coordinates are
        // multiplied by width because geo stores top in percent of width too; for example, left 10
        // on an 800 pixel board gives x 80.
        blackboard.post { updateText(data.geo.left * blackboard.width / 100f, data.geo.top * blackboard.width / 100f, data.text) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With the text tool, a first tap picks this item and unpicks any other picked current
        // item, and a tap on an already picked item opens the edit row. Other tools or actions
        // return false so the event passes on.
        return if (blackboard.toolType == ToolType.Text && event.action == MotionEvent.ACTION_DOWN) {
            if (!picked) {
                if (blackboard.currentItem != null && blackboard.currentItem != this && blackboard.currentItem!!.picked)
                    blackboard.currentItem!!.picked = false
                blackboard.currentItem = this
                picked = true
            }
            else blackboard.editTextRow.get()?.show(this)
            true
        } else false
    }

    override fun onToolDown(readX_: Float, readY_: Float): Boolean {
        updateText(readX_, readY_)
        blackboard.editTextRow.get()?.show(this)
        data.picked = true
        return true
    }

    override fun onToolMove(readX_: Float, readY_: Float): Boolean {
        return true
    }

    override fun onToolUp(readX_: Float, readY_: Float): Boolean {
        return true
    }

    override fun onToolCancel(readX_: Float, readY_: Float): Boolean { return true }

    /**
     * Going from non-blank to blank fires ItemDelete, and going from blank to non-blank fires
     * TextAdded then TextChanged. A blank-to-blank change stores nothing and fires nothing.
     */
    fun textChanged(text_: String) {
        if (text.isNotBlank() && text_.isBlank()) {
            text = text_
            blackboard.eventHappen(EventType.ItemDelete, this)
        }
        else if (text.isBlank() && text_.isNotBlank()) {
            text = text_
            blackboard.eventHappen(EventType.TextAdded, this)
            blackboard.eventHappen(EventType.TextChanged, this)
        }
        else if (text_.isNotBlank()) {
            text = text_
            blackboard.eventHappen(EventType.TextChanged, this)
        }
    }

    /**
     * A blank final text removes the view instead of firing TextDone. In either case this item
     * stops being current and is marked unpicked.
     */
    fun textDone(text_: String) {
        text = text_
        if (text_.isNotBlank()) blackboard.eventHappen(EventType.TextDone, this)
        else blackboard.removeView(this)
        if (blackboard.currentItem == this) blackboard.currentItem = null
        data.picked = false
    }

    var text: String
    get() {
        return data.text
    }
    set(newValue) {
        data.text = newValue
        // Collapses the box to its top-left corner so it can be regrown from the new lines.
        geo.right = geo.left
        geo.bottom = geo.top
        // Empty text still yields one space line, so the box keeps the height of one line.
        // Splitting covers newline and the Unicode line and paragraph separators.
        _lines = (if (text.isEmpty()) listOf(" ") else newValue.split("[\u2028\u2029\n]".toRegex()))
        val lineHeight = data.textPaint.fontMetrics.run { this.bottom - this.top + this.leading }
        // geo is kept in percent of the board width
        _lines.forEach { line ->
            geo.right = geo.right.coerceAtLeast(
                geo.left + 100f * blackboard.scale * data.textPaint.measureText(line) / blackboard.width
            )
            // The width becomes the widest line, and each line adds one line height. For example,
            // at scale 1 on a 1000 pixel board, a 200 pixel line sets right to left plus 20.
            geo.bottom += 100f * blackboard.scale * lineHeight / blackboard.width
        }
        updateWithGeo()
    }

    private var _lines = listOf<String>()

    /**
     * x_ and y_ are in pixels, and both are divided by width to get percent of width.
     */
    private fun updateText(x_: Float, y_: Float, text_: String = "") {
        geo.left = 100f * x_ / blackboard.width
        geo.top = 100f * y_ / blackboard.width
        text = text_
    }

    override fun onDraw(canvas: Canvas) {
        if (data.text.isNotBlank()) {
            // inv undoes the scale after drawing, so super.onDraw gets the canvas unscaled.
            val inv = 1 / blackboard.scale
            val offsetY = data.textPaint.fontMetrics.bottom
            val lineHeight = data.textPaint.fontMetrics.run { this.bottom - this.top + this.leading }
            canvas.scale(blackboard.scale, blackboard.scale)
            // The baseline of line i sits at (i+1) line heights minus the font's bottom metric.
            _lines.forEachIndexed { index, line ->
                canvas.drawText(line, 0f, (index + 1) * lineHeight - offsetY, data.textPaint)
            }
            canvas.scale(inv, inv)
        }
        super.onDraw(canvas)
    }
}

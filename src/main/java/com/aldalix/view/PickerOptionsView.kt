/*
 * Draws a vertical run of numbered text labels and scrolls them when a finger drags. Touch
 * handling turns the vertical drag distance into a fractional position, current, counted in label
 * heights. draw places each label relative to that position, so the label whose index equals
 * current sits at the vertical centre. ACTION_DOWN must come before ACTION_MOVE, because it
 * records the start point and the position the drag is measured from.
 */
package com.aldalix.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class PickerOptionsView : FrameLayout {
    val items: List<Int> = listOf(
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0
    )
    var level = 0
    var i = 0
    var visibleF = 0
    var visibleT = 0
    var current = 0f
    var prev = 0f
    var prevTouchTime = 0L
    var beginTouchY = -1f
    val paint: TextPaint = TextPaint().also {
        it.color = Color.BLACK
        it.textAlign = Paint.Align.CENTER
        it.textSize = 60f
    }
    /**
     * This is the full line height of the paint's font; it is both the spacing between labels and
     * the unit of scroll.
     */
    val fontH: Float
        get() = this.paint.fontMetrics.let { it.bottom - it.top }

    val pickerView: PickerView
        get() = parent as PickerView


    constructor(context: Context) : super(context) {
        // The last drawn index starts at the item count, 61.
        this.visibleT = this.items.size
        this.beginTouchY = -1f
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.visibleT = this.items.size
        this.beginTouchY = -1f
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.visibleT = this.items.size
        this.beginTouchY = -1f
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        val x = this.width / 2f
        val y0 = this.height / 2f + this.fontH / 2f
        // The range is inclusive, so both visibleF and visibleT are drawn.
        for (index in this.visibleF .. this.visibleT) {
            // Each index step moves a label one fontH lower; with current at 2.5, index 3 sits
            // half a line below centre.
            val y = y0 + (index - this.current) * this.fontH
            val text = "你好" + index
            canvas?.drawText(text, x, y, this.paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.beginTouchY = event.y
                this.prev = this.current
                this.prevTouchTime = event.eventTime
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger up raises current: a drag of two fontH upward adds 2 to the
                // position saved at ACTION_DOWN.
                this.current = this.prev + (this.beginTouchY - event.y) / this.fontH
                this.current = this.current.coerceAtLeast(0f)
                // This keeps current between 0 and items.size, so the labels cannot scroll past
                // either end.
                this.current = this.current.coerceAtMost(this.items.size.toFloat())
                this.invalidate()
                return true
            }
            else -> {
                // Other actions, such as lifting the finger, go to FrameLayout's handling, and
                // current stays where the drag left it.
                return super.onTouchEvent(event)
            }
        }
    }
}

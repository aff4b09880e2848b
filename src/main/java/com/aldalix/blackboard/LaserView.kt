/*
 * Draws the laser pointer as a red dot fading to transparent, as a child view of the Blackboard.
 * setBlackboard raises its z above everything else and adds it to the board. setGeo centers a
 * 100-unit box on the given point through PercentLayout params. onDraw paints the gradient square
 * in the middle of whatever size the view is laid out at.
 */
package com.aldalix.blackboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class LaserView : View, Laser {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This casts the parent, so reading it before the view is added to a Blackboard throws.
     */
    val blackboard: Blackboard get() = this.parent as Blackboard

    override fun show() {
        this.visibility = View.VISIBLE
    }

    override fun hide() {
        this.visibility = View.GONE
    }

    override fun setBlackboard(blackboard: Blackboard) {
        // Keep the laser dot above every item on the board
        z = (Float.MAX_VALUE -1)
        blackboard.addView(this)
    }

    override fun setGeo(geoX: Float, geoY: Float) {
        (layoutParams as? PercentLayout.LayoutParams)?.apply {
            // The box reaches 50 to each side of the point: for (200, 300) it gives l=150, t=250,
            // r=250, b=350.
            l = geoX - 50
            t = geoY - 50
            r = geoX + 50
            b = geoY + 50
            // Assigning the params back makes the layout pick up the edited bounds.
            layoutParams = this
            invalidate()
        }
    }

    val radius = 15f
    private val _paint = Paint().apply {
        style = Paint.Style.FILL
        // The gradient is centered at (15, 15) and is solid red out to half the radius (7.5),
        // fading to transparent red at 15 and clamped beyond that.
        shader = RadialGradient(radius, radius, radius, intArrayOf(0xffff0000.toInt(), Color.argb(0x00, 0xff, 0, 0)), floatArrayOf(.5f, 1f), Shader.TileMode.CLAMP)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This shifts the origin so the 30x30 square sits centered; a 100-wide view shifts it by
        // 50 - 15 = 35.
        canvas.translate(width.toFloat()/2 - radius, height.toFloat()/2 - radius)
        canvas.drawRect(0f, 0f, radius *2, radius *2, _paint)
    }
}

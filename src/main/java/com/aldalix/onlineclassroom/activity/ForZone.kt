package com.aldalix.onlineclassroom.activity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.blackboard.image.Bounds

/**
 * The classroom's area for windows and cameras: an empty view whose place and size in the
 * activity, in pixels, are the zone's bounds.
 */
class ForZone @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), Bounds {
    override fun getX(): Float = left.toFloat()
    override fun getY(): Float = top.toFloat()
    override fun getW(): Float = width.toFloat()
    override fun getH(): Float = height.toFloat()
    override fun left(): Float = Bounds.BoundsHelper.leftOf(this)
    override fun top(): Float = Bounds.BoundsHelper.topOf(this)
    override fun right(): Float = Bounds.BoundsHelper.rightOf(this)
    override fun bottom(): Float = Bounds.BoundsHelper.bottomOf(this)
}

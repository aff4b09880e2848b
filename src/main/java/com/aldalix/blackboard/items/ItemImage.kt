/*
 * Shows an image loaded with Glide as the item's background, drawing a download progress bar until
 * the image arrives. Setting uri stores the URL, registers for progress, clears the previous Glide
 * target and starts a new load. Progress updates _percent and redraws. When the bitmap is ready,
 * an item with empty geometry takes its size from the bitmap and reports ImageAdded. Picker events
 * resize from eight handles in width-percent units, optionally keeping the aspect ratio captured
 * at press, with throttled ImageResizing events and a final ImageResized. Tool events only release
 * the current item.
 */
package com.aldalix.blackboard.items

import android.app.Activity
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.aldalix.base.Job
import com.aldalix.blackboard.Blackboard
import com.aldalix.blackboard.Common
import com.aldalix.blackboard.data.ItemData
import com.aldalix.blackboard.data.ItemDataImage
import com.aldalix.blackboard.enums.EventType
import com.aldalix.blackboard.enums.ToolType
import com.aldalix.glide.ProgressInterceptor

import java.lang.ref.WeakReference

class ItemImage : ItemBase, Job.Listener, ProgressInterceptor.Listener {

    constructor(blackboard: Blackboard) : super(blackboard, ToolType.Image) {
        resizable = true
        ratioLock = true
        needBrush = false
        needStroke = false
        // Placeholder ratio; onPickerDown replaces it with the real ratio before any resize move.
        _ratio = 1f
    }

    constructor(blackboard: Blackboard, data_: ItemData) : super(blackboard, data_) {
        resizable = true
        ratioLock = true
        needBrush = false
        needStroke = false
        _ratio = 1f
        initFromData()
    }

    private fun initFromData() {
        itemZ = data.z
        // The load starts at once, while geometry is applied later through post.
        _updateWithUrl(data.url)
        blackboard.post {
            updateWithGeo()
        }
    }

    override val data: ItemDataImage
        get() = super.data as ItemDataImage

    var uri: String
        get() = data.url
        set(v) {
            data.url = v
            _updateWithUrl(v)
        }

    override fun onToolDown(readX_: Float, readY_: Float): Boolean {
        return true
    }

    override fun onToolMove(readX_: Float, readY_: Float): Boolean {
        return true
    }

    override fun onToolUp(readX_: Float, readY_: Float): Boolean {
        if (this == blackboard.currentItem) {
            blackboard.currentItem = null
        }
        return true
    }

    override fun onToolCancel(readX_: Float, readY_: Float): Boolean {
        if (this == blackboard.currentItem) {
            blackboard.currentItem = null
        }
        return true
    }

    private var _ratio = 0f
    private var _midGeoX = 0f
    private var _midGeoY = 0f
    private var _lastResizeEventTime = 0L

    override fun onPickerDown(readX_: Float, readY_: Float): Boolean {
        // Touch coordinates are made relative to the item before the handle test. A result of -1
        // means no handle was hit, so no resize starts and false is returned.
        resizing = checkWhichResizeRect(readX_ - x, readY_ - y) != -1
        if (resizing) {
            // Ratio and centre are fixed at press time; the edge handles later keep the box
            // centred on this centre.
            _ratio = geo.width() / geo.height()
            _midGeoX = geo.centerX()
            _midGeoY = geo.centerY()
            _lastResizeEventTime = System.currentTimeMillis()
        }
        invalidate()
        return resizing
    }

    override fun onPickerMove(readX_: Float, readY_: Float) {
        val stepH: Float
        val stepV: Float
        // The shorter side gets the minimum step, and the longer side gets that step scaled by the
        // ratio. Example: resizeTouchSize 10 on a 1000-wide board gives 3 percent; with ratio 2,
        // stepV is 3 and stepH is 6.
        if (_ratio > 1) {
            stepV = Common.resizeTouchSize * 300.0f / blackboard.width
            stepH = stepV * _ratio
        } else {
            stepH = Common.resizeTouchSize * 300.0f / blackboard.width
            stepV = stepH / _ratio
        }
        // These are the view's current pixel edges in percent. outerLeft is the largest value left
        // may reach, so a dragged edge never comes within one step of the opposite edge.
        val outerLeft = right * 100.0f / blackboard.width - stepH
        val outerTop = bottom * 100.0f / blackboard.width - stepV
        val outerRight = left * 100.0f / blackboard.width + stepH
        val outerBottom = top * 100.0f / blackboard.width + stepV
        val rtnGeo = RectF(geo)
        // The touch point is shifted by resizeOffset, then converted to percent.
        val x = (readX_ + resizeOffset.x) * 100.0f / blackboard.width
        val y = (readY_ + resizeOffset.y) * 100.0f / blackboard.width
        // Handles 0 to 3 move corners (top-left, top-right, bottom-left, bottom-right); 4 to 7
        // move the left, top, right and bottom edges.
        when (resizeDirection) {
            0 -> {
                rtnGeo.left = outerLeft.coerceAtMost(x)
                rtnGeo.top = outerTop.coerceAtMost(y)
                // With the lock, the side that is too long for the ratio is trimmed, keeping the
                // opposite corner fixed. Example: ratio 2, width 40 and height 10 give 4 > 2, so
                // top becomes bottom minus 20.
                if (ratioLock) {
                    if (rtnGeo.width() / rtnGeo.height() > _ratio) {
                        rtnGeo.top = rtnGeo.bottom - rtnGeo.width() / _ratio
                    } else {
                        rtnGeo.left = rtnGeo.right - rtnGeo.height() * _ratio
                    }
                }
            }
            1 -> {
                rtnGeo.right = outerRight.coerceAtLeast(x)
                rtnGeo.top = outerTop.coerceAtMost(y)
                if (ratioLock) {
                    if (rtnGeo.width() / rtnGeo.height() > _ratio) {
                        rtnGeo.top = rtnGeo.bottom - rtnGeo.width() / _ratio
                    } else {
                        rtnGeo.right = rtnGeo.left + rtnGeo.height() * _ratio
                    }
                }
            }
            2 -> {
                rtnGeo.left = outerLeft.coerceAtMost(x)
                rtnGeo.bottom = outerBottom.coerceAtLeast(y)
                if (ratioLock) {
                    if (rtnGeo.width() / rtnGeo.height() > _ratio) {
                        rtnGeo.bottom = rtnGeo.top + rtnGeo.width() / _ratio
                    } else {
                        rtnGeo.left = rtnGeo.right - rtnGeo.height() * _ratio
                    }
                }
            }
            3 -> {
                rtnGeo.right = outerRight.coerceAtLeast(x)
                rtnGeo.bottom = outerBottom.coerceAtLeast(y)
                if (ratioLock) {
                    if (rtnGeo.width() / rtnGeo.height() > _ratio) {
                        rtnGeo.bottom = rtnGeo.top + rtnGeo.width() / _ratio
                    } else {
                        rtnGeo.right = rtnGeo.left + rtnGeo.height() * _ratio
                    }
                }
            }
            // An edge handle sets one side; the lock then recomputes the other side around the
            // press-time centre. Example: width 30 and ratio 1.5 give h = 10, so the height is 20.
            4 -> {
                rtnGeo.left = outerLeft.coerceAtMost(x)
                if (ratioLock) {
                    val h = rtnGeo.width() * 0.5f / _ratio
                    rtnGeo.top = _midGeoY - h
                    rtnGeo.bottom = _midGeoY + h
                }
            }
            5 -> {
                rtnGeo.top = outerTop.coerceAtMost(y)
                if (ratioLock) {
                    val w = rtnGeo.height() * 0.5f * _ratio
                    rtnGeo.left = _midGeoX - w
                    rtnGeo.right = _midGeoX + w
                }
            }
            6 -> {
                rtnGeo.right = outerRight.coerceAtLeast(x)
                if (ratioLock) {
                    val h = rtnGeo.width() * 0.5f / _ratio
                    rtnGeo.top = _midGeoY - h
                    rtnGeo.bottom = _midGeoY + h
                }
            }
            7 -> {
                rtnGeo.bottom = outerBottom.coerceAtLeast(y)
                if (ratioLock) {
                    val w = rtnGeo.height() * 0.5f * _ratio
                    rtnGeo.left = _midGeoX - w
                    rtnGeo.right = _midGeoX + w
                }
            }
        }
        geo.set(rtnGeo)
        val now = System.currentTimeMillis()
        // Intermediate resize events are throttled by imageResizeInterval, but the geometry is
        // applied on every move.
        if (now > _lastResizeEventTime + Common.imageResizeInterval) {
            blackboard.eventHappen(EventType.ImageResizing, this)
            _lastResizeEventTime = now
        }
        updateWithGeo()
    }

    override fun onPickerUp(readX_: Float, readY_: Float) {
        // ImageResized is sent only if the press started on a handle.
        if (resizing) {
            blackboard.eventHappen(EventType.ImageResized, this)
        }
        resizing = false
        invalidate()
    }

    private val _dstRect = RectF()
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!changed) {
            return
        }
        // Sets the rect to the view's own size, from 0,0 to width,height, only when the layout
        // actually changed.
        _dstRect[0f, 0f, (right - left).toFloat()] = (bottom - top).toFloat()
    }

    /**
     * The target holds only a WeakReference to this item, and its callbacks return without effect
     * once the item is gone.
     */
    private val _glideCustomTarget = GlideCustomTarget(this)

    private fun _updateWithUrl(url: String) {
        ProgressInterceptor.addListener(this)
        val requestManager = Glide.with(this)
        // Clearing the single shared target first cancels any earlier load, so an older URL cannot
        // overwrite the new image.
        requestManager.clear(_glideCustomTarget)
        requestManager
           .load(url)
           .into(_glideCustomTarget)
    }

    fun geoTo(geoX: Float, geoY: Float, geoW: Float, geoH: Float) {
        // Takes an origin and a size in percent units and stores them as edges.
        geo.set(geoX, geoY, geoX + geoW, geoY + geoH)
        updateWithGeo()
    }

    fun added(url: String) {
        // Uses the uri setter, so the URL is stored and the load starts.
        uri = url
    }

    override fun listenUrl(): String {
        return data.url
    }

    private var _percent = 0f
    /**
     * percent is used as a fraction of the bar width in onDraw.
     */
    override fun onProgressChanged(numBytes: Long,
                                   totalBytes: Long,
                                   percent: Float,
                                   speed: Float) {
        _percent = percent
        invalidate()
    }

    override fun onProgressFinish() {
        ProgressInterceptor.removeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ProgressInterceptor.removeListener(this)
        val activity = context as Activity?
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val requestManager = Glide.with(this)
            requestManager.clear(_glideCustomTarget)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The bar shows only while no image is set. Example: _percent 0.4 on a 200 px wide item
        // fills 80 px over the full-width back rect.
        if (background == null) {
            Common.progressBackPaint?.also { paint ->
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            }
            Common.progressFrontPaint?.also { paint ->
                canvas.drawRect(0f, 0f, width.toFloat() * _percent, height.toFloat(), paint)
            }
        }
        super.onDraw(canvas)
    }

    private class GlideCustomTarget constructor(owner: ItemImage) : CustomTarget<Drawable>() {
        var owner = WeakReference(owner)

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val item = this.owner.get() ?: return
            // The drawable is handled as a BitmapDrawable so its bitmap size can be read.
            resource as BitmapDrawable
            item.background = resource
            // Only an item with no size yet, such as a newly added one, is sized from the bitmap.
            // Example: 400×300 on an 800-wide board gives 50 by 37.5 percent. Restored items keep
            // their stored geometry and send no ImageAdded.
            if (item.geo.width() <= 0f || item.geo.height() <= 0f) {
                item.geo.right = item.geo.left + resource.bitmap.width * 100.0f / item.blackboard.width
                item.geo.bottom = item.geo.top + resource.bitmap.height * 100.0f / item.blackboard.width
                item.blackboard.eventHappen(EventType.ImageAdded, item)
            }
            item.updateWithGeo()
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            val item = this.owner.get() ?: return
            // With the background gone, onDraw shows the progress bar again.
            item.background = null
        }
    }

}

/*
 * A drawable blackboard item, hosted as a child View of a Blackboard, whose saved state lives in
 * an ItemData object that most properties read and write through. Its position and size (geo) are
 * kept in percent of the blackboard width. updateWithGeo copies a rect into
 * PercentLayout.LayoutParams and redraws. moveTo and the onDragBegin/onDragging/onDragEnd sequence
 * both change geo and then call it. When resizable, onLayout rebuilds eight handle rects indexed
 * by the DIRECTION_* constants; checkWhichResizeRect hit-tests them and onDraw paints them, while
 * subclasses supply the path and the tool event handlers.
 */
package com.aldalix.blackboard.items

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import androidx.core.view.children
import com.aldalix.blackboard.Blackboard
import com.aldalix.blackboard.Common
import com.aldalix.blackboard.PercentLayout
import com.aldalix.blackboard.data.ItemData
import com.aldalix.blackboard.enums.ToolType
import java.lang.ref.WeakReference

abstract class ItemBase : View {

    /**
     * Selection state is stored in data, and the setter posts an invalidate so onDraw adds or
     * removes the selection frame.
     */
    var picked : Boolean
        get() = data.picked
        set( v ) {
            data.picked = v
            postInvalidate()
        }

    var itemId                 : String
        get()                  = data.id
        set( v )               { data.id = v }
    var itemZ                  : Long
        get()                  = data.z
        set( value ) {
            data.z = value
            // An item with no parent only has its stored z updated and is not reordered.
            if(parent==null){
                return
            }
            val bb = this.blackboard
            // keep the children ordered by z: move this item in front of the first item with a greater z
            bb.removeView(this)
            // After removeView, indices cover only the remaining children, so inserting at i puts
            // this item just before the first greater z. Equal z values stay in front of it: for
            // child z values [1, 3, 5] and value 3, it lands at index 2.
            for((i, item) in bb.children.withIndex()){
                if(item is ItemBase && value < item.itemZ){
                    bb.addView(this, i)
                    return
                }
            }
            // No child has a greater z, so the item is appended last.
            bb.addView(this)
        }
    /**
     * Returns the RectF held by data, so offsetTo calls on geo change the stored geometry in
     * place.
     */
    var geo                    : RectF
        get()                  = data.geo
        set( v )               { data.geo = v }
    protected var ratioLock    : Boolean
        get()                  = _ratioLock
        set( value )           { _ratioLock = value }
    /**
     * resizable enables the handle rects in onLayout and onDraw; resizing makes onDraw paint the
     * larger touch rects instead of the dots.
     */
    protected var resizable    = false
    protected var resizing     = false
    /**
     * Shape drawn by onDraw with data.brush and data.stroke, shifted by pathOffsetX/pathOffsetY.
     */
    protected var path         : Path
        get()                  = _path
        set( path )            { _path = path }
    protected var needStroke   : Boolean
        get()                  = data.needStroke
        set( v )               { data.needStroke = v }
    protected var needBrush    : Boolean
        get()                  = data.needBrush
        set( v )               { data.needBrush = v }
    protected var needText     : Boolean
        get()                  = data.needText
        set( v )               { data.needText = v }
    open val data              : ItemData
        get()                  = _data
    /**
     * Dereferences the weak reference with !!, so this throws once the blackboard has been
     * collected.
     */
    open val blackboard        : Blackboard
        get()                  = _blackboard.get()!!
    open val toolType          : ToolType
        get()                  = data.toolType

    private lateinit var _blackboard   :  WeakReference<Blackboard>
    private lateinit var _data         : ItemData

    private var _ratioLock             = false
    private var _path                  = Path()
    /**
     * Running moveTo animator, or null when idle; the listeners compare against it so a superseded
     * animator changes nothing.
     */
    private var _getAnim               : ValueAnimator? = null
    /**
     * Grab offset between the touch point and the item's top-left, in percent of blackboard width.
     */
    private var _dragGeoX              = 0f
    private var _dragGeoY              = 0f
    /**
     * Last interpolated rect; when a move interrupts another, the new animation starts from here
     * rather than from geo.
     */
    private var _animCurrGeo           = RectF()
    private var _animFromGeo           = RectF()
    private var _animToGeo             = RectF()

    /**
     * Path shift in percent of blackboard width, turned into pixels in onDraw.
     */
    protected var pathOffsetX  = 0f
    protected var pathOffsetY  = 0f

    protected var resizeDirection = DIRECTION_NONE
    protected var resizeOffset    = PointF()
    /**
     * Eight rects indexed by DIRECTION_LT..DIRECTION_B in view-local pixels: the dots are drawn,
     * and the touch rects are hit-tested.
     */
    private val resizeDotsRects   = arrayOf(RectF(), RectF(), RectF(), RectF(), RectF(), RectF(), RectF(), RectF())
    private val resizeTouchRects  = arrayOf(RectF(), RectF(), RectF(), RectF(), RectF(), RectF(), RectF(), RectF())

    companion object{

        const val DIRECTION_NONE = -1
        const val DIRECTION_LT   = 0
        const val DIRECTION_RT   = 1
        const val DIRECTION_LB   = 2
        const val DIRECTION_RB   = 3
        const val DIRECTION_L    = 4
        const val DIRECTION_T    = 5
        const val DIRECTION_R    = 6
        const val DIRECTION_B    = 7

        // A vertical line also yields 0, the same as a horizontal one, so callers must handle
        // vertical lines before using the slope.
        fun getSlope(lX0: Float, lY0: Float, lX1: Float, lY1: Float) : Float{
            if(lX0 == lX1){
                return .0f
            }
            return (lY1 - lY0) / (lX1 - lX0)
        }

        // Foot of the perpendicular from (oX, oY) to the line through (lX, lY) with slope lK.
        // Slope 0 gives (oX, lY). For a line through (0,0) with slope 1 and o = (2,0), pX = 2/2 =
        // 1 and y = 1, giving (1,1).
        fun getProjectivePoint(lX: Float, lY: Float, lK: Float, oX: Float, oY: Float) : FloatArray{
            if(lK == .0f){
                return floatArrayOf(oX, lY)
            }
            val pX = (lX * lK + oX / lK + oY - lY) / (1 / lK + lK)
            return floatArrayOf(pX,  -1 / lK  * (pX - oX) + oY)
        }

        fun getProjectivePoint(lX0: Float, lY0: Float, lX1: Float, lY1: Float, oX: Float, oY: Float) : FloatArray{
            // Handles vertical lines here, because getSlope would return 0 and the projection
            // would treat the line as horizontal.
            if(lX0 == lX1){
                return floatArrayOf(lX0, oY)
            }
            return getProjectivePoint(lX0, lY0, getSlope(lX0, lY0, lX1, lY1),  oX, oY)
        }
    }

    /**
     * Wraps existing data; the layout rect stays zero until updateWithGeo is called.
     */
    constructor(blackboard: Blackboard, data: ItemData) : super(blackboard.context){
        this._blackboard = WeakReference(blackboard)
        this._data = data
        layoutParams = PercentLayout.LayoutParams(0f, 0f, 0f, 0f)
    }

    constructor(blackboard: Blackboard, toolType: ToolType) : super(blackboard.context) {
        this._blackboard = WeakReference(blackboard)
        // Builds fresh data from the blackboard factory; a null result throws at the !!.
        this._data = blackboard.factory.createItemData(toolType)!!
        layoutParams = PercentLayout.LayoutParams(0f, 0f, 0f, 0f)
    }

    open fun moveTo(geoLeft: Float, geoTop: Float, smooth: Boolean = true){
        // During an animation geo already holds the target, so repeating the same target does
        // nothing.
        if(geoLeft == geo.left && geoTop == geo.top){
            return
        }
        if(Common.moveToAnimEnabled && smooth){
            // With no animation running, the animation starts from geo; otherwise it continues
            // from the mid-flight rect.
            if(_getAnim == null){
                _animCurrGeo.set(geo)
            }
            _animFromGeo.set(_animCurrGeo)
            // geo jumps to the target at once, so data holds the final position while only the
            // view animates.
            geo.offsetTo(geoLeft, geoTop)
            _animToGeo.set(geo)
            // Cancelling the old animator clears _getAnim through its cancel listener. Its later
            // end callback then sees a mismatch and skips the final snap.
            _getAnim?.cancel()
            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.duration = Common.moveToDuration
            anim.addUpdateListener {
                val progress = it.animatedValue as Float
                val left   = _animFromGeo.left   + (_animToGeo.left   - _animFromGeo.left)   * progress
                val right  = _animFromGeo.right  + (_animToGeo.right  - _animFromGeo.right)  * progress
                val top    = _animFromGeo.top    + (_animToGeo.top    - _animFromGeo.top)    * progress
                // Linear interpolation: a left edge moving from 10 to 30 at progress 0.25 gives
                // 15.
                val bottom = _animFromGeo.bottom + progress * (_animToGeo.bottom - _animFromGeo.bottom)
                _animCurrGeo.set(left, top, right, bottom)
                updateWithGeo(_animCurrGeo)
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    if(_getAnim == anim){
                        _getAnim = null
                        // Snaps the layout exactly onto the target once the animation finishes
                        // normally.
                        updateWithGeo(_animToGeo)
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                    if(_getAnim == anim){
                        _getAnim = null
                    }
                }

                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}
            })
            anim.start()
            _getAnim = anim
        }
        else{
            // Without animation, the item moves in one step.
            geo.offsetTo(geoLeft, geoTop)
            updateWithGeo()
        }
    }

    /**
     * During an animation g is the interpolated rect, so the layout follows it while geo already
     * holds the target.
     */
    open fun updateWithGeo(g: RectF = geo){
        val params = layoutParams as PercentLayout.LayoutParams
        params.setRect(g)
        // Reassigning layoutParams makes the view request a new layout, so the parent repositions
        // it.
        layoutParams = params
        postInvalidate()
    }

    // geometry is kept in percent of the blackboard width on both axes
    open fun onDragBegin(readX_: Float, readY_: Float){
        // Converts the item's left edge to pixels, subtracts it from the touch, and converts back
        // to percent. With width 1000, geo.left 10 and a touch at 150, _dragGeoX is 5.
        _dragGeoX = (readX_ - geo.left * blackboard.width / 100f) * 100f / blackboard.width
        _dragGeoY = 100f * (readY_ - geo.top * blackboard.width / 100f) / blackboard.width
    }

    open fun onDragging(readX_: Float, y: Float){
        // The new left is the touch in percent minus the grab offset: with the example above, a
        // touch at 300 gives 30 - 5 = 25. The y axis is also divided by width.
        geo.offsetTo(readX_ * 100f / blackboard.width - _dragGeoX,
                100f * y / blackboard.width - _dragGeoY)
        updateWithGeo()
    }

    open fun onDragEnd(readX_: Float, readY_: Float){
        // Applies the same offset as onDragging to the release point.
        geo.offsetTo(readX_ * 100f / blackboard.width - _dragGeoX,
                100f * readY_ / blackboard.width - _dragGeoY)
        updateWithGeo()
    }

    /**
     * The first containing rect in index order wins, so corners (0-3) take precedence over edge
     * handles where they overlap. resizeOffset is the distance from the touch to the handle's
     * outer edge: an RB rect with right 200 touched at x 190 gives x 10, and edge handles leave
     * the unused axis at 0. On a miss it returns DIRECTION_NONE and leaves resizeOffset unchanged.
     */
    fun checkWhichResizeRect(relativeRealX_: Float, relativeRealY_: Float) : Int{
        resizeDirection = DIRECTION_NONE
        for((i, rect) in resizeTouchRects.withIndex()){
            if(!rect.contains(relativeRealX_, relativeRealY_)){
                continue
            }
            resizeDirection = i
            when(i){
                DIRECTION_LT -> resizeOffset.set(rect.left - relativeRealX_, rect.top - relativeRealY_)
                DIRECTION_RT -> resizeOffset.set(rect.right - relativeRealX_, rect.top - relativeRealY_)
                DIRECTION_LB -> resizeOffset.set(rect.left - relativeRealX_, rect.bottom - relativeRealY_)
                DIRECTION_RB -> resizeOffset.set(rect.right - relativeRealX_, rect.bottom - relativeRealY_)
                DIRECTION_L  -> resizeOffset.set(rect.left - relativeRealX_, 0f)
                DIRECTION_T  -> resizeOffset.set(0f, rect.top - relativeRealY_)
                DIRECTION_R  -> resizeOffset.set(rect.right - relativeRealX_, 0f)
                DIRECTION_B  -> resizeOffset.set(0f, rect.bottom - relativeRealY_)
            }
            break
        }
        return resizeDirection
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Rects are rebuilt only when the bounds changed, so turning on resizable later has no
        // effect until the next size change.
        if(changed && resizable){
            val w = (right - left).toFloat()
            val h = (bottom - top).toFloat()
            val halfW = w / 2
            val halfH = h / 2

            val dot = Common.resizeDotSize
            resizeDotsRects[DIRECTION_LT].set(0f, 0f, dot, dot)
            resizeDotsRects[DIRECTION_RT].set(w - dot, 0f, w, dot)
            resizeDotsRects[DIRECTION_LB].set(0f, h - dot, dot, h)
            resizeDotsRects[DIRECTION_RB].set(w - dot, h - dot, w, h)
            // Edge handles are centred on the side midpoints: with h 100 and dot 20, L spans y 40
            // to 60.
            resizeDotsRects[DIRECTION_L].set(0f, halfH - dot / 2, dot, halfH + dot / 2)
            resizeDotsRects[DIRECTION_R].set(w - dot, halfH - dot / 2, w, halfH + dot / 2)
            resizeDotsRects[DIRECTION_T].set(halfW - dot / 2, 0f, halfW + dot / 2, dot)
            resizeDotsRects[DIRECTION_B].set(halfW - dot / 2, h - dot, halfW + dot / 2, h)

            val touch = Common.resizeTouchSize
            resizeTouchRects[DIRECTION_LT].set(0f, 0f, touch, touch)
            resizeTouchRects[DIRECTION_RT].set(w - touch, 0f, w, touch)
            resizeTouchRects[DIRECTION_LB].set(0f, h - touch, touch, h)
            resizeTouchRects[DIRECTION_RB].set(w - touch, h - touch, w, h)
            resizeTouchRects[DIRECTION_L].set(0f, halfH - touch / 2, touch, halfH + touch / 2)
            resizeTouchRects[DIRECTION_R].set(w - touch, halfH - touch / 2, w, halfH + touch / 2)
            resizeTouchRects[DIRECTION_T].set(halfW - touch / 2, 0f, halfW + touch / 2, touch)
            resizeTouchRects[DIRECTION_B].set(halfW - touch / 2, h - touch, halfW + touch / 2, h)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if(needBrush || needStroke){
            val scale = blackboard.scale
            val unit = blackboard.width * 0.01f
            val invScale = 1 / scale
            // The offset is converted to pixels and then divided by scale, because translate runs
            // after scale. With width 1000, pathOffsetX 2 and scale 2, dx is 10, which appears as
            // 20 screen pixels.
            val dx = pathOffsetX * unit * invScale
            val dy = pathOffsetY * unit * invScale
            canvas.scale(scale, scale)
            canvas.translate(dx, dy)
            if(needBrush){
                // Brush is drawn before stroke, so the outline lies over the fill.
                canvas.drawPath(path, data.brush)
            }
            if(needStroke){
                canvas.drawPath(path, data.stroke)
            }
            // Undoes the translate and then the scale, so the selection drawing below uses plain
            // view pixels.
            canvas.translate(-dx, -dy)
            canvas.scale(invScale, invScale)
        }
        if(picked){
            // Any selection paint left null in Common is simply not drawn.
            val selectedBackPaint: Paint? = Common.selectedBackPaint
            if(selectedBackPaint != null){
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), selectedBackPaint)
            }
            val selectedFrontPaint: Paint? = Common.selectedFrontPaint
            if(selectedFrontPaint != null){
                canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), selectedFrontPaint)
            }
            if(resizable){
                val resizeDotBackPaint: Paint? = Common.resizeDotBackPaint
                if(resizeDotBackPaint != null){
                    val rects = if(resizing) resizeTouchRects else resizeDotsRects
                    for(rect in rects){
                        canvas.drawRect(rect, resizeDotBackPaint)
                    }
                }
                val resizeDotFrontPaint: Paint? = Common.resizeDotFrontPaint
                if(resizeDotFrontPaint != null){
                    val rects = if(resizing) resizeTouchRects else resizeDotsRects
                    for(rect in rects){
                        canvas.drawRect(rect, resizeDotFrontPaint)
                    }
                }
            }
        }
    }

    /**
     * Picker hooks default to no-ops, and onPickerDown returns false unless a subclass overrides
     * it.
     */
    open fun onPickerClicked(readX_: Float, readY_: Float){}

    open fun onPickerDown(readX_: Float, readY_: Float) : Boolean{
        return false
    }

    open fun onPickerMove(readX_: Float, readY_: Float){}

    open fun onPickerUp(readX_: Float, readY_: Float){}

    /**
     * Each subclass must implement all four tool callbacks, which take the same readX_/readY_ pair
     * as the picker hooks.
     */
    abstract fun onToolCancel(readX_: Float, readY_: Float) : Boolean

    abstract fun onToolDown(readX_: Float, readY_: Float) : Boolean

    abstract fun onToolMove(readX_: Float, readY_: Float) : Boolean

    abstract fun onToolUp(readX_: Float, readY_: Float) : Boolean
}

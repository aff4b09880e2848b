/*
 * A base View for one whiteboard shape that keeps a Shape record and a weak link to its hosting
 * Scene, and mirrors the shape's percent-based bounds into PercentLayout params. Position changes
 * go through moveTo, dragTo or nudgeTo: each offsets geo and then calls updateWithGeo, which
 * pushes a rect into the layout params and redraws, and moveTo can animate that change. onDraw
 * paints the path scaled by the scene scale, then draws a selection frame and eight resize handles
 * when picked. onLayout places those handles, and findResizeHandle hit-tests the larger
 * touch-sized set. Setting itemZ reorders the view among its siblings.
 */
package app.board.items

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import app.cursor.AppConfig
import app.whiteboard.ToolType
import com.aldalix.blackboard.PercentLayout
import com.aldalix.blackboard.Scene
import drawing.Shape
import androidx.core.view.children
import java.lang.ref.WeakReference

abstract class ShapeItemView : View {
    /**
     * A WeakReference does not keep the scene reachable, so the blackboard getter throws a
     * NullPointerException once the scene has been collected.
     */
    private var sceneRef: WeakReference<Scene>
    private var shapeData: Shape

    constructor(scene: Scene, toolType: ToolType) : super(scene.getContext()) {
        sceneRef = WeakReference(scene)
        // getParentOf must return non-null for every toolType used here.
        shapeData = scene.factory.getParentOf(toolType)!!
        // Layout params start as an all-zero percent rect, and updateWithGeo casts layoutParams
        // back to PercentLayoutParams, so they must stay of that type.
        layoutParams = PercentLayout.PercentLayoutParams(0f, 0f, 0f, 0f)
    }

    constructor(scene: Scene, data: Shape) : super(scene.getContext()) {
        sceneRef = WeakReference(scene)
        shapeData = data
        layoutParams = PercentLayout.PercentLayoutParams(0f, 0f, 0f, 0f)
    }

    open val blackboard: Scene get() = sceneRef.get()!!

    open val data: Shape get() = shapeData

    /**
     * 几何数据
     */
    var geo: RectF
        get() = data.bounds
        set(value) {
            // Assigning bounds does not relayout the view; call updateWithGeo afterwards.
            data.bounds = value
        }

    var itemZ: Long
        get() = data.zOrder
        set(value) {
            data.zOrder = value
            // Only reorders while attached. The view moves to just before the first ShapeItemView
            // sibling with a higher z, and stays where it is if there is none.
            if (parent != null){
                for ((index, child) in blackboard.children.withIndex()){
                    if (child is ShapeItemView && value < child.itemZ){
                        // 调整顺序
                        reordering = true
                        val ownIndex = blackboard.indexOfChild(this)
                        blackboard.removeView(this)
                        // Removing this view first shifts later children left by one. For example,
                        // with this view at index 1 and the target at 4, the target sits at 3
                        // after removal, so the view is inserted at 3.
                        blackboard.addView(this, if (ownIndex in 0 until index) index - 1 else index)
                        reordering = false
                        break
                    }
                }
            }
        }

    var reordering = false

    open val toolType: ToolType
        get() = data.toolType

    var itemId: String
        get() = data.id
        set(value) {
            data.id = value
        }

    var needBrush: Boolean
        get() = data.hasBrush
        set(value) {
            data.hasBrush = value
        }

    var needStroke: Boolean
        get() = data.hasStroke
        set(value) {
            data.hasStroke = value
        }

    var needText: Boolean
        get() = data.hasText
        set(value) {
            data.hasText = value
        }

    var picked: Boolean
        get() = data.picked
        set(value) {
            data.picked = value
            // postInvalidate can be called off the UI thread and redraws the selection frame.
            postInvalidate()
        }

    /**
     * Path offsets are in percent of the scene width; onDraw converts them to pixels.
     */
    var pathOffsetX: Float = 0f
    var pathOffsetY = 0f

    var resizable: Boolean = false

    var resizing: Boolean = false

    var ratioLock: Boolean = false

    /**
     * -1 means no handle is grabbed; otherwise this is an index 0..7 into the handle arrays.
     */
    var resizeDirection = -1

    /**
     * Vector from the touch point to the grabbed handle's outer edge or edges, set by
     * findResizeHandle.
     */
    var resizeOffset = PointF()

    /**
     * These rects hold the animation's interpolated, start and target bounds, and each moveTo call
     * overwrites them.
     */
    private var currentRect = RectF()
    private var startRect = RectF()
    private var endRect = RectF()

    private var animator: ValueAnimator? = null

    var path = Path()

    /**
     * Handle slots: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4 left-middle, 5
     * top-middle, 6 right-middle, 7 bottom-middle, all sized handleSize for drawing.
     */
    private val rects = Array(8) { RectF() }

    /**
     * The same slots sized handleTouchSize, used for hit testing and drawn instead of rects while
     * resizing.
     */
    private val rects2 = Array(8) { RectF() }

    override fun onDraw(canvas: Canvas) {
        if (data.hasBrush || data.hasStroke) {
            val scale = blackboard.scale
            // ratio is pixels per percent. The offset is divided by scale because canvas.scale
            // multiplies the translation back. For example, with width 1000, pathOffsetX 2 and
            // scale 2, offsetX is 10 scaled units, which is 20 px on screen, so the shift stays at
            // 2% of the width whatever the scale.
            val ratio = blackboard.width * 0.01f
            val nonHarm = 1 / scale // 保证大小恒定
            val offsetX = pathOffsetX* ratio * nonHarm
            val offsetY = pathOffsetY* ratio * nonHarm
            canvas.scale(scale, scale)
            canvas.translate(offsetX, offsetY)
            if (data.hasBrush) {
                canvas.drawPath(path, data.brushPaint)
            }
            if (data.hasStroke) {
                canvas.drawPath(path, data.strokePaint)
            }
            // This undoes the translate and the scale, so the frame and handles below are drawn in
            // plain view pixels.
            canvas.translate(-offsetX, -offsetY)
            canvas.scale(nonHarm, nonHarm)
        }
        if (picked) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), AppConfig.selectionPaint)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), AppConfig.boundsPaint)
            if (resizable){
                for (rect in (if (resizing) rects2 else rects)) {
                    canvas.drawRect(rect, AppConfig.handleFillPaint)
                    canvas.drawRect(rect, AppConfig.handlePaint)
                }
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Handles are recomputed only when the bounds changed and resizable is set; otherwise they
        // keep their last positions.
        if (changed && resizable){
            val width = (right - left).toFloat()
            val height = (bottom - top).toFloat()
            rects[0].set(0f, 0f, AppConfig.handleSize, AppConfig.handleSize)
            rects[1].set(width - AppConfig.handleSize, 0f, width, AppConfig.handleSize)
            rects[2].set(0f, height - AppConfig.handleSize, AppConfig.handleSize, height)
            rects[3].set(width - AppConfig.handleSize, height - AppConfig.handleSize, width, height)
            rects[4].set(0f, height / 2 - AppConfig.handleSize / 2, AppConfig.handleSize, height / 2 + AppConfig.handleSize / 2)
            rects[6].set(width - AppConfig.handleSize, height / 2 - AppConfig.handleSize / 2, width, height / 2 + AppConfig.handleSize / 2)
            rects[5].set(width / 2 - AppConfig.handleSize / 2, 0f, width / 2 + AppConfig.handleSize / 2, AppConfig.handleSize)
            rects[7].set(width / 2 - AppConfig.handleSize / 2, height - AppConfig.handleSize, width / 2 + AppConfig.handleSize / 2, height)

            rects2[0].set(0f, 0f, AppConfig.handleTouchSize, AppConfig.handleTouchSize)
            rects2[1].set(width - AppConfig.handleTouchSize, 0f, width, AppConfig.handleTouchSize)
            rects2[2].set(0f, height - AppConfig.handleTouchSize, AppConfig.handleTouchSize, height)
            rects2[3].set(width - AppConfig.handleTouchSize, height - AppConfig.handleTouchSize, width, height)
            rects2[4].set(0f, height / 2 - AppConfig.handleTouchSize / 2, AppConfig.handleTouchSize, height / 2 + AppConfig.handleTouchSize / 2)
            rects2[6].set(width - AppConfig.handleTouchSize, height / 2 - AppConfig.handleTouchSize / 2, width, height / 2 + AppConfig.handleTouchSize / 2)
            rects2[5].set(width / 2 - AppConfig.handleTouchSize / 2, 0f, width / 2 + AppConfig.handleTouchSize / 2, AppConfig.handleTouchSize)
            rects2[7].set(width / 2 - AppConfig.handleTouchSize / 2, height - AppConfig.handleTouchSize, width / 2 + AppConfig.handleTouchSize / 2, height)

        }

    }

    /**
     * x and y are in view pixels. Slots are tested in index order, so on a small view where touch
     * squares overlap, a corner wins over an edge midpoint. For example, touching slot 1 at (width
     * - 5, 3) gives an offset of (5, -3). Returns -1 when nothing is hit.
     */
    fun findResizeHandle(x: Float, y: Float): Int{
        resizeDirection = -1
        for ((index, rect) in rects2.withIndex()){
            if (rect.contains(x, y)){
                resizeDirection = index
                when(index){
                    0 -> resizeOffset.set(rect.left - x, rect.top - y)
                    1 -> resizeOffset.set(rect.right - x, rect.top - y)
                    2 -> resizeOffset.set(rect.left - x, rect.bottom - y)
                    3 -> resizeOffset.set(rect.right - x, rect.bottom - y)
                    4 -> resizeOffset.set(rect.left - x, 0f)
                    5 -> resizeOffset.set(0f, rect.top - y)
                    6 -> resizeOffset.set(rect.right - x, 0f)
                    7 -> resizeOffset.set(0f, rect.bottom - y)
                }
                return index
            }
        }
        return resizeDirection

    }

    abstract fun onPressStart(x: Float, y: Float): Boolean

    abstract fun onPressMove(x: Float, y: Float): Boolean

    abstract fun onPressEnd(x: Float, y: Float): Boolean

    abstract fun onPressCancel(x: Float, y: Float): Boolean

    /**
     * The default press hooks report false or do nothing; subclasses override what they need.
     */
    open fun onPressed(x: Float, y: Float): Boolean {
        return false
    }

    open fun onDragged(x: Float, y: Float): Boolean {
        return false
    }

    open fun onReleased(x: Float, y: Float) {
    }

    open fun onCancelled(x: Float, y: Float) {
    }

    /**
     * x and y use the same percent units as geo. geo jumps to the target at once, and only the
     * layout follows the animation.
     */
    open fun moveTo(x: Float, y: Float, animated: Boolean = true) {
        if (x == geo.left && y == geo.top) return
        if (AppConfig.animationEnabled && animated) {
            currentRect.set(geo)
            startRect.set(geo)
            geo.offsetTo(x, y)
            endRect.set(geo)
            // The earlier animator's cancel callback clears the field. Because
            // ValueAnimator.cancel calls onAnimationCancel before onAnimationEnd, a cancelled run
            // never snaps the layout to endRect.
            animator?.cancel()
            val animator0 = ValueAnimator.ofFloat(0f, 1f)
            animator0.duration = AppConfig.animationDuration
            animator0.addUpdateListener { animation ->
                val ratio = animation.animatedValue as Float
                val left = startRect.left + (endRect.left - startRect.left) * ratio
                val right = startRect.right + (endRect.right - startRect.right) * ratio
                val top = startRect.top + (endRect.top - startRect.top) * ratio
                val bottom = startRect.bottom + (endRect.bottom - startRect.bottom) * ratio
                currentRect.set(left, top, right, bottom)
                updateWithGeo(currentRect)
            }
            animator0.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // The identity check ignores callbacks from an animator that has already been
                    // replaced.
                    if (animator == animator0) {
                        animator = null
                        updateWithGeo(endRect)
                    }
                }
                override fun onAnimationCancel(animation: Animator) {
                    if (animator == animator0) {
                        animator = null
                    }
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
                override fun onAnimationStart(animation: Animator) {
                }

            })
            animator0.start()
            animator = animator0
        } else {
            geo.offsetTo(x, y)
            updateWithGeo()
        }
    }

    /**
     * setLayoutParams triggers a new layout pass with rect g. During animation, g is currentRect
     * rather than geo.
     */
    open fun updateWithGeo(g: RectF = geo) {
        val layoutParams = layoutParams as PercentLayout.PercentLayoutParams
        layoutParams.setRect(g)
        setLayoutParams(layoutParams)
        postInvalidate()
    }

    open fun beginDrag(x: Float, y: Float) {
        // Touch pixels are converted to the grab offset in percent of the scene width, and the y
        // offset also uses the width, matching dragTo. For example, with width 1000, geo.left 10
        // and a touch at x 150, offsetPercentX is 5; dragTo at x 300 then sets left to 25.
        offsetPercentX = (x - geo.left * blackboard.width / 100f) * 100f / blackboard.width
        offsetPercentY = 100f * (y - geo.top * blackboard.width / 100f) / blackboard.width
    }

    /**
     * Relies on offsets set by the most recent beginDrag.
     */
    open fun dragTo(x: Float, y: Float) {
        geo.offsetTo(100f * x / blackboard.width - offsetPercentX, 100f * y / blackboard.width - offsetPercentY)
        updateWithGeo()
    }

    private var offsetPercentX = 0f

    private var offsetPercentY = 0f

    /**
     * 将物体移动到指定的位置
     */
    open fun nudgeTo(x: Float, y: Float) { // x y 是像素坐标
        // Uses the same math as dragTo, so it also needs beginDrag's offsets.
        geo.offsetTo(100f * x / blackboard.width - offsetPercentX, 100f * y / blackboard.width - offsetPercentY)
        updateWithGeo()
    }

    /**
     * No-op by default.
     */
    open fun snapTo(x: Float, y: Float) {
    }


    companion object


}

/*
 * Draws a round palette swatch on a button. It animates between a filled brush disc, which shrinks
 * as progress grows, and, when the brush is off, a smaller stroke disc with a faint halo and
 * outline ring. XML attributes and the public setters all go through applyState. applyState
 * records the currently drawn paint colors, alphas and scales as start values and computes end
 * values. startAnimation then either jumps straight to the end or runs a 200 ms ValueAnimator
 * whose fraction feeds applyProgress, which interpolates every start/end pair and invalidates so
 * onDraw paints them. showBrush and showStroke decide which discs are drawn and are synced with
 * the active flags around each animation.
 */
package com.aldalix.onlineclassroom.view.classroom

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatButton

import com.aldalix.onlineclassroom.R

import java.lang.ref.WeakReference

class PaletteButton : AppCompatButton {
    constructor(ctx: Context) : super(ctx)
    /**
     * Property initializers and the init block run before this body, so the paints already exist
     * when readAttributes calls applyState.
     */
    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs) {
        readAttributes(context, attrs)
    }

    constructor(ctx: Context, attrs: AttributeSet, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    /**
     * Last progress passed to applyState; the setters reuse it so that changing a color keeps the
     * current size.
     */
    private var progress: Float = 0f
    private var animator: ValueAnimator? = null

    private var showBrush = false
    private var showStroke = false

    private val strokePaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.TRANSPARENT
        isAntiAlias = true
    }

    private val brushPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.TRANSPARENT
        isAntiAlias = true
    }

    private val haloPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.argb(0, 255, 255, 255)
        strokeWidth = 1f
    }

    private val outlinePaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.argb(0, 0, 0, 0)
        strokeWidth = 1f
        isAntiAlias = true
    }

    /**
     * Reads the live paint, so during an animation this returns the interpolated color, not the
     * target stored in brushEndColor.
     */
    val brushColor: Int
        get() = brushPaint.color

    val strokeColor: Int
        get() = strokePaint.color

    private var strokeActive = true
    private var brushActive = true

    /**
     * Bounds for the brush disc as a fraction of the view size; both can be overridden from XML.
     */
    private var minScale: Float = 0.5f
    private var maxScale: Float = 0.9f

    /**
     * Despite the name, this scales the stroke disc drawn with strokePaint, not the full-size
     * outline ring.
     */
    private var outlineScale: Float = 1f
    private var outlineStartScale = 1f
    private var outlineEndScale = 1f

    private var brushScale: Float = 1f
    private var brushStartScale = 1f
    private var brushEndScale = 1f

    /**
     * Start values are recaptured from the live paints in applyState, so an interrupted animation
     * continues from what is on screen.
     */
    private var strokeStartColor: Int = strokePaint.color
    private var strokeEndColor: Int = strokePaint.color

    private var brushStartColor: Int = brushPaint.color
    private var brushEndColor: Int = brushPaint.color

    private var haloStartAlpha: Int = haloPaint.alpha
    private var haloEndAlpha: Int = haloPaint.alpha

    private var outlineStartAlpha: Int = outlinePaint.alpha
    private var outlineEndAlpha: Int = outlinePaint.alpha

    private val colorEvaluator = ArgbEvaluator()

    fun readAttributes(context: Context, attrs: AttributeSet) {
        // The typed array must be recycled after reading, as it is below.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PaletteButton)
        maxScale = ta.getFloat(R.styleable.PaletteButton_p_maxScale, maxScale)
        minScale = ta.getFloat(R.styleable.PaletteButton_p_minScale, minScale)
        // A missing progress attribute defaults to 0.1 rather than the current progress, and
        // animate is false so the XML state is shown at once.
        applyState(
            ta.getBoolean(R.styleable.PaletteButton_p_strokeActive, strokeActive),
            ta.getFloat(R.styleable.PaletteButton_p_progress, 0.1f),
            ta.getColor(R.styleable.PaletteButton_p_strokeColor, strokePaint.color),
            ta.getBoolean(R.styleable.PaletteButton_p_brushActive, brushActive),
            ta.getColor(R.styleable.PaletteButton_p_brushColor, brushPaint.color),
            false
        )
        ta.recycle()
    }

    fun setBrushColor(color: Int, animate: Boolean = false) {
        // Passes the stored end colors rather than the paint colors, so the target of a color
        // change still in flight is kept.
        applyState(strokeActive, progress, strokeEndColor, brushActive, color, animate)
    }

    fun setStrokeColor(color: Int, animate: Boolean = false) {
        applyState(strokeActive, progress, color, brushActive, brushEndColor, animate)
    }

    fun setProgress(value: Float, animate: Boolean = false) {
        applyState(strokeActive, value, strokeEndColor, brushActive, brushEndColor, animate)
    }

    private fun applyState(
        strokeActive: Boolean,
        progress: Float,
        strokeColor: Int,
        brushActive: Boolean,
        brushColor: Int,
        animate: Boolean
    ) {
        // ===== 状态备份 =====
        this.brushActive = brushActive
        this.strokeActive = strokeActive

        // Snapshot of what is currently drawn, used as the starting point of the transition.
        this.outlineStartAlpha = outlinePaint.alpha
        this.haloStartAlpha = haloPaint.alpha

        this.outlineStartScale = this.outlineScale
        this.brushStartScale = this.brushScale

        this.strokeStartColor = strokePaint.color
        this.brushStartColor = brushPaint.color
        this.strokeEndColor = strokeColor
        this.brushEndColor = brushColor

        this.progress = progress
        if (brushActive) {
            // 启用画笔
            outlineEndScale = 1f
            // 外轮廓淡出
            this.haloEndAlpha = 0
            this.outlineEndAlpha = 0
            // Higher progress gives a smaller brush: with min 0.5 and max 0.9, progress 0.25 gives
            // 0.5 + 0.4 × 0.75 = 0.8; progress 0 gives 0.9 and progress 1 gives 0.5.
            brushEndScale = minScale + (maxScale - minScale) * (1 - progress)
        } else {
            // 禁用画笔
            outlineEndScale = progress * 0.5f
            brushEndScale = 0f
            // 外轮廓淡入
            this.haloEndAlpha = 100
            this.outlineEndAlpha = 100
        }
        startAnimation(animate)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The halo is drawn first, so it sits beneath the discs, and only while both discs are
        // smaller than the view.
        if (haloPaint.alpha > 0 && brushScale < 1f && outlineScale < 1f) {
            canvas.drawOval(0f, 0f, width.toFloat(), height.toFloat(), haloPaint)
        }

        if (showStroke) {
            // Centers the oval: with width 100 and scale 0.8, ww is 10 and the oval spans 10 to
            // 90.
            val ww = (width - width * outlineScale) / 2
            val hh = (height - height * outlineScale) / 2
            canvas.drawOval(
                ww,
                hh,
                ww + width * outlineScale,
                hh + height * outlineScale,
                strokePaint
            )
        }
        if (showBrush) {
            val ww = (width - width * brushScale) / 2
            val hh = (height - height * brushScale) / 2
            val left = ww
            val top = hh
            val right = ww + width * brushScale
            val bottom = hh + height * brushScale
            // Local copy of the mutable property so it can be smart-cast after the null check.
            val icon = icon
            if (icon != null) {
                icon.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
                icon.draw(canvas)
            }
            // The brush oval is painted after the icon, so an opaque brush color hides the icon
            // and a transparent one lets it show.
            canvas.drawOval(
                left,
                top,
                right,
                bottom,
                brushPaint
            )
        }
        // Drawn last, so the outline ring stays on top of both discs.
        if (outlinePaint.alpha > 0 && brushScale < 1f && outlineScale < 1f) {
            canvas.drawOval(0f, 0f, width.toFloat(), height.toFloat(), outlinePaint)
        }
    }

    private var icon: Drawable? = null

    fun startAnimation(animate: Boolean) {
        // Cancelling fires the old animator's listeners; their identity checks stop them from
        // clearing a newer animator.
        animator?.cancel()
        if (!animate) {
            showBrush = this.brushActive
            showStroke = this.strokeActive

            // Fraction 1 puts every value straight at its end point.
            applyProgress(1f)
        } else {
            val newAnimator = ValueAnimator.ofFloat(0f, 1f)
            newAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    if (this@PaletteButton.animator == animator) {
                        this@PaletteButton.animator = null
                    }
                    this@PaletteButton.showBrush = this@PaletteButton.brushActive
                    this@PaletteButton.showStroke = this@PaletteButton.strokeActive
                }

                override fun onAnimationCancel(animator: Animator) {
                    if (this@PaletteButton.animator == animator) {
                        this@PaletteButton.animator = null
                    }
                }

                // Only turns shapes on here, so a shape being hidden stays visible while it
                // animates out and is switched off in onAnimationEnd.
                override fun onAnimationStart(animation: Animator) {
                    if (this@PaletteButton.brushActive) {
                        this@PaletteButton.showBrush = true
                    }
                    if (this@PaletteButton.strokeActive) {
                        this@PaletteButton.showStroke = true
                    }
                }
            })
            // A weak reference keeps a running animator from holding the view in memory; once the
            // view is gone, updates do nothing.
            newAnimator.addUpdateListener(OwnerUpdateListener(this))
            newAnimator.duration = 200
            this.animator = newAnimator
            newAnimator.start()
        }
    }

    class OwnerUpdateListener(owner: PaletteButton) : ValueAnimator.AnimatorUpdateListener {
        private val ownerRef = WeakReference<PaletteButton>(owner)

        override fun onAnimationUpdate(animation: ValueAnimator) {
            ownerRef.get()?.applyProgress(animation.animatedValue as Float)
        }
    }

    /**
     * Linear interpolation of each pair: halo alpha going from 0 to 100 at fraction 0.5 becomes
     * 50.
     */
    private fun applyProgress(fraction: Float) {
        strokePaint.color =
            colorEvaluator.evaluate(fraction, strokeStartColor, strokeEndColor) as Int
        brushPaint.color = colorEvaluator.evaluate(fraction, brushStartColor, brushEndColor) as Int

        outlineScale = outlineStartScale + (outlineEndScale - outlineStartScale) * fraction
        brushScale = brushStartScale + (brushEndScale - brushStartScale) * fraction

        haloPaint.alpha =
            (haloStartAlpha + (haloEndAlpha - haloStartAlpha) * fraction).toInt()

        outlinePaint.alpha =
            (outlineStartAlpha + (outlineEndAlpha - outlineStartAlpha) * fraction).toInt()

        invalidate()
    }

    init {
        // Removes the button background so that only the ovals and the icon are drawn.
        background = null
        icon =
            context.getDrawable(R.drawable.ic_transparent)
    }
}

package app.animation2

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import app.animation.CountdownTimer
import app.cursor.AppConfig
import app.util.AnimatorExtensionsKt.doOnCancel
import app.util.AnimatorExtensionsKt.doOnEnd
import app.util.AnimatorExtensionsKt.doOnStart
import com.aldalix.blackboard.PercentLayout
import com.aldalix.blackboard.Scene

/**
 * Implementers share one fade animator whose progress is kept in animationState: 1 while fading
 * in, 2 once shown, 3 while fading out, 4 once hidden, and 0 after a cancel.
 */
interface AnimatedView : Effect {
    val owner: Effect
    var animationState: Int
    val animator: ValueAnimator
    val lp: PercentLayout.PercentLayoutParams
    val timer: CountdownTimer
    val view: View

    /**
     * Reassigning lp makes the view apply changes made to its params in place, and postInvalidate
     * requests a redraw.
     */
    fun refreshLayout() {
        view.layoutParams = lp
        view.postInvalidate()
    }
    fun drawDebugBounds(canvas: Canvas) {
        val dv = AppConfig.defaults
        // Both rectangles cover the whole view from its own origin. They are drawn only while
        // debugBounds is on.
        if (dv.debugBounds) {
            canvas.drawRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), dv.outlinePaint)
            canvas.drawRect(0f, 0f, view.width.toFloat(), view.height.toFloat(), dv.fillPaint)
        }
    }
    fun fadeIn() {
        // This returns early when the view is already fading in or shown, so a repeated call does
        // not restart the fade.
        if (1 == animationState || 2 == animationState) return
        // Cancelled before the state is set, as the cancel listener resets it to idle.
        animator.cancel()
        animationState = 1
        // Starting from the current alpha lets a reversed fade continue smoothly, for example from
        // 0.4 up to 1 instead of jumping to 0.
        animator.setFloatValues(view.alpha, 1f)
        animator.start()
    }
    fun fadeOut(){
        // This mirrors fadeIn. It is skipped while fading out or hidden, and it cancels before
        // setting the state for the same reason.
        if (3 == animationState || 4 == animationState) return
        animator.cancel()
        animationState = 3
        animator.setFloatValues(view.alpha, 0f)
        animator.start()
    }

    val leftPercent: Float get() = lp.widthPercent
    val topPercent: Float get() = lp.heightPercent
    val widthPercent: Float get() = lp.bottom - lp.top
    val heightPercent: Float get() = lp.right - lp.left
    val leftMargin: Float get() = lp.left
    val topMargin: Float get() = lp.top

    /**
     * Existing percent params are reused. Otherwise new wrap-content params with both percents
     * zeroed are installed on the view, so later calls find them.
     */
    fun ensurePercentLayoutParams(): PercentLayout.PercentLayoutParams {
        val v = view.layoutParams as? PercentLayout.PercentLayoutParams
        return v ?: (PercentLayout.PercentLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            view.layoutParams = it
            it.widthPercent = 0f
            it.heightPercent = 0f
        })
    }
    /**
     * The cast throws when the parent is null or is not a Scene.
     */
    val parentScene: Scene
        get() = view.parent as Scene

    /**
     * 共有工具类
     */
    companion object {
        /**
         * The animator holds only the 200 ms duration and its listeners. fadeIn and fadeOut set
         * the value range before each start.
         */
        fun createFadeAnimator(fv: AnimatedView): ValueAnimator {
            val delay = 200
            val animator = ValueAnimator()
            animator
                .setDuration(delay.toLong())
            animator.addUpdateListener {
                val v = it.animatedValue
                if (v is Float) {
                    fv.view.alpha = v
                }
            }
            // The start listener shows the view only when fading in. The end listener moves 1 to
            // 2, and moves 3 to 4 while setting GONE. The cancel listener sets 0, which the end
            // listener ignores.
            return doOnCancel(doOnEnd(doOnStart(animator) {
                    if (1 == fv.animationState)
                        fv.view.visibility = View.VISIBLE
                }) {
                    when (fv.animationState) {
                        1 -> {
                            fv.animationState = 2
                        }
                        3 -> {
                            fv.animationState = 4
                            fv.view.visibility = View.GONE
                        }
                    }
                }) {
                    fv.animationState = 0
                    Unit
                }
        }
    }

    override fun attachToScene(scene: Scene): Effect {
        // The maximum z keeps this view drawn above its siblings in the scene.
        view.z = Float.MAX_VALUE
        scene.addView(view)
        return this
    }
    fun fadeInAfterDelay(delay: Int): Effect {
        // The delay is passed as milliseconds converted to Long, and fadeIn is then called at
        // once.
        timer.runOnceOnView(view, delay.toLong()) {
            owner
        }
        fadeIn()
        return this
    }

    override fun setPosition(x: Float, y: Float): Effect {
        // The position is stored in the width and height percent fields, which leftPercent and
        // topPercent read back.
        lp.widthPercent = x
        lp.heightPercent = y
        return this
    }

    override fun setSize(width: Float, height: Float): Effect {
        // The size is stored in left and top, which leftMargin and topMargin read back.
        lp.left = width
        lp.top = height
        return this
    }

    override fun cancelAndFadeIn(): Effect {
        // The timer is reset before fading, and this returns itself for chaining.
        timer.resetTimer()
        fadeIn()
        return this
    }

    override fun cancelAndFadeOut(): Effect {
        timer.resetTimer()
        fadeOut()
        return this
    }
}

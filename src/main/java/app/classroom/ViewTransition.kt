/*
 * Moves one view between a shown and a hidden ViewAnimData, serving as both a SelectionAction and
 * a Hideable. Every show or hide first clears any pending delayed reshow and cancels the running
 * animator. It then applies the begin visibility and start hook, and either animates 0 to 1
 * through a StateInterpolator or jumps to progress 1. It ends by running the end hook and applying
 * the end visibility. withDelay adds a timed reshow to the end of a hide, and the builder setters
 * return this for chaining.
 */
package app.classroom

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import app.animation.CountdownTimer
import app.ui2.Hideable
import app.ui2.SelectionAction
import app.util.AnimatorExtensionsKt.doOnEnd
import app.util.AnimatorExtensionsKt.start
import app.util.AnimatorExtensionsKt.withUpdater

open class ViewTransition(
        val view: View,
        shownState: ViewAnimData? = createShownState(),
        hiddenState: ViewAnimData? = createHiddenState(),
        private var isVisible: Boolean = view.getVisibility() != 0
) : SelectionAction, Hideable {
    /**
     * These alpha-only defaults remain only when the constructor receives null for a state.
     */
    private var shownState = ViewAnimData(alpha = 1f)
    var hiddenState = ViewAnimData(alpha = 0f)
    private var animator: ValueAnimator? = null
    private var onShow: ((ViewTransition, Boolean) -> Unit)? = null
    private var onHide: ((ViewTransition, Boolean) -> Unit)? = null
    private var startShow: ((ViewTransition, Boolean) -> Any?)? = null
    private var startHide: ((ViewTransition, Boolean) -> Any?)? = null
    /**
     * Set by withDelay and consumed by finishHide; any new show or hide clears it.
     */
    private var delayed = false
    /**
     * The scheduled reshow, which is reset before it is replaced or dropped.
     */
    private var pendingTask: CountdownTimer? = null
    /**
     * Delay in milliseconds before the reshow.
     */
    private var duration = 1_000

    init {
        this.shownState = shownState ?: this.shownState
        this.hiddenState = hiddenState ?: this.hiddenState
    }

    override fun show(animated: Boolean) {
        showAnimated(animated)
    }

    override fun onSelected(animated: Boolean) = show(animated)

    override fun onDeselected(animated: Boolean) = hide(animated)

    override fun hide(animated: Boolean) {
        hideAnimated(animated)
    }

    open fun isShowing(): Boolean {
        return isVisible
    }

    // A true flag jumps straight to the end state; false runs the animation
    fun hideAnimated(animated: Boolean) {
        // An explicit hide overrides any reshow that is still waiting.
        val task = pendingTask
        if (task != null) {
            task.resetTimer()
        }
        pendingTask = null
        delayed = false
        // Canceling before the interpolator is built lets the new run start from the view's
        // current values.
        animator?.cancel()
        animator = null
        // Must run before the interpolator is built, because the start hook may replace
        // hiddenState.
        applyHiddenState(animated)
        val interpolator = StateInterpolator(view, hiddenState)
        if (!animated) {
            // Animates 0 to 1 so the fraction feeds applyProgress directly.
            val anim = ValueAnimator.ofFloat(*FloatArray(2).apply { this[0] = 0f; this[1] = 1f })
            animator = start(
                withUpdater(
                    doOnEnd(anim) { finishHide(animated) },
                    interpolator
                )
            )
            isVisible = true
            return
        }
        // Jump path: applies the end values at once and finishes synchronously.
        interpolator.applyProgress(1f)
        finishHide(animated)
    }

    fun finishHide(animated: Boolean) {
        onHide?.invoke(this, animated)
        animator = null
        // End visibility is applied only after the motion completes, so the view stays visible
        // while it moves.
        hiddenState.endVisibility?.let { view.visibility = it }
        if (delayed) {
            delayed = false
            val task = pendingTask
            if (task != null) {
                task.resetTimer()
            }
            pendingTask = null
            val task2 = CountdownTimer()
            // The view's context must be an Activity, or this cast throws.
            val activity = view.context as Activity
            // show(true) takes the jump path, so the view snaps to the shown state after the
            // delay.
            pendingTask = task2.runOnceOnUi(activity, duration.toLong()) { show(true) }
        }
    }

    fun applyHiddenState(animated: Boolean) {
        (startHide?.invoke(this, animated) as? ViewAnimData)?.let { hiddenState = it }
        // Begin visibility is applied before any interpolation starts.
        hiddenState.beginVisibility?.let { view.visibility = it }
    }

    fun finishShow(animated: Boolean) {
        onShow?.invoke(this, animated)
        animator = null
        shownState.endVisibility?.let { view.visibility = it }
    }

    fun applyShownState(animated: Boolean) {
        shownState.beginVisibility?.let { view.visibility = it }
        (startShow?.invoke(this, animated) as? ViewAnimData)?.let { shownState = it }
        // Raises the view above its siblings in its parent while it shows.
        view.bringToFront()
    }

    fun withDelay(duration: Int) {
        // The animated hide ends after this call, and its end shows the view again after duration.
        hide(false)
        // These are set after hide(false) returns; the animated path's finishHide reads them later
        // at animation end. For example, withDelay(500) reshows the view 500 ms after the hide
        // finishes.
        this.duration = duration
        delayed = true
    }

    // A true flag jumps straight to the end state; false runs the animation
    fun showAnimated(animated: Boolean) {
        val task = pendingTask
        if (task != null) {
            task.resetTimer()
        }
        pendingTask = null
        delayed = false
        animator?.cancel()
        animator = null
        applyShownState(animated)
        val interpolator = StateInterpolator(view, shownState)
        if (!animated) {
            val anim = ValueAnimator.ofFloat(*FloatArray(2).apply { this[0] = 0f; this[1] = 1f })
            animator = start(
                withUpdater(
                    doOnEnd(anim) { finishShow(animated) },
                    interpolator
                )
            )
            isVisible = false
            return
        }
        interpolator.applyProgress(1f)
        finishShow(animated)
    }

    fun onShowStart(func: (ViewTransition, Boolean) -> Unit): ViewTransition {
        // Returning null makes the cast in applyShownState fail, so shownState is kept.
        startShow = { self, anim ->
            func(self, anim)
            null
        }
        return this
    }

    fun onHideEnd(func: (ViewTransition, Boolean) -> Unit): ViewTransition {
        // End hooks run before the end visibility is applied.
        onHide = func
        return this
    }

    fun onShowEnd(func: (ViewTransition, Boolean) -> Unit): ViewTransition {
        onShow = func
        return this
    }

    companion object {
        fun createHiddenState(): ViewAnimData {
            // Fades out while moving up 20 pixels, then applies its end visibility.
            return ViewAnimData(
                alpha = 0f,
                translationY = -20f,
                endVisibility = 8
            )
        }

        fun createShownState(): ViewAnimData {
            // Fades in back to translation zero, applying its begin visibility first so the fade
            // is seen.
            return ViewAnimData(
                alpha = 1f,
                translationY = -0.0f,
                beginVisibility = 0
            )
        }
    }
}

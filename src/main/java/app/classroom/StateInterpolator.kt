/*
 * Blends a view's alpha, vertical translation and layout size linearly from a captured start state
 * toward a target ViewAnimData. The constructor records start values only for the properties the
 * target sets, and applyProgress writes the blend for a given fraction. onAnimationUpdate feeds it
 * the animator's value, so one instance serves as a ValueAnimator listener. Size changes go
 * through the view's MarginLayoutParams and then a layout request.
 */
package app.classroom

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

class StateInterpolator(
        val view: View,
        val to: ViewAnimData,
        from: ViewAnimData? = null
) : ValueAnimator.AnimatorUpdateListener {
    val current = ViewAnimData()
    /**
     * True when the target sets a width or height; it gates the layout-params branch so a pure
     * fade or slide never touches layout.
     */
    var resizes = to.width != null || to.height != null

    /**
     * With no from state, the start is whatever the view shows at construction, so a new instance
     * continues from where an interrupted animation stopped.
     */
    init {
        // Start values come from the given state, else from the view as it is now
        if (to.alpha != null) {
            current.alpha = from?.alpha ?: view.alpha
        }
        if (to.translationY != null) {
            current.translationY = from?.translationY ?: view.translationY
        }
        if (to.width != null) {
            current.width = from?.width ?: view.width
        }
        if (to.height != null) {
            current.height = from?.height ?: view.height
        }
    }

    fun applyProgress(progress: Float) {
        val startAlpha = current.alpha
        val endAlpha = to.alpha
        if (endAlpha != null && startAlpha != null) {
            // For example, a start of 0, an end of 1 and a progress of 0.25 give an alpha of 0.25.
            view.alpha = startAlpha + (endAlpha - startAlpha) * progress
        }
        val startY = current.translationY
        val endY = to.translationY
        if (endY != null && startY != null) {
            view.translationY = startY + (endY - startY) * progress
        }
        if (resizes) {
            // Requires MarginLayoutParams whenever a width or height is targeted, or the cast
            // throws.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            val startW = current.width
            val endW = to.width
            if (endW != null && startW != null) {
                // toInt truncates, so 100 to 200 at progress 0.333 gives 133.
                params.width = (startW + (endW - startW) * progress).toInt()
            }
            val startH = current.height
            val endH = to.height
            if (endH != null && startH != null) {
                params.height = (startH + progress * (endH - startH)).toInt()
            }
            // Writes the params back so the new size takes effect on the next layout pass.
            view.layoutParams = params
            view.requestLayout()
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Expects a Float-valued animator, such as the 0-to-1 ofFloat animators in ViewTransition.
        applyProgress(animation.animatedValue as Float)
    }
}

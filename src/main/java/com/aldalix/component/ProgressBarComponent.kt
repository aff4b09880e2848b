/*
 * Animates a ProgressBar in and out by scaling both axes between 0 and 1, while holding the bar
 * only through a weak reference. showLoading and hideLoading flip a shared shown flag, and each
 * ignores a repeat call. Each cancels any running animator before starting its own, so the new
 * animation picks up from the bar's current scale instead of jumping. The bar becomes visible when
 * a show animation starts and is set to GONE when a hide finishes.
 */
package com.aldalix.component

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ProgressBar
import java.lang.ref.WeakReference

class ProgressBarComponent(target_ : ProgressBar) {

    /**
     * Every listener reads the bar from this reference again, so an animation still running after
     * the view is collected simply does nothing.
     */
    private var _target : WeakReference<ProgressBar> = WeakReference(target_)

    private var _isShow : Boolean = false

    private var _animation : ValueAnimator? = null

    init
    {
        // The bar starts collapsed so that the first showLoading grows it from zero. Visibility is
        // left unchanged here.
        target_.scaleX = 0.0f
        target_.scaleY = 0.0f
    }

    fun showLoading()
    {
        if(_isShow)
            return

        _isShow = true

        // The flag is already flipped at this point, so if the bar is gone the call returns with
        // the state marked shown but nothing animated.
        val progress = _target.get() ?: return

        _animation?.cancel()

        // If a hide is cancelled at scale 0.4, this animates from 0.4 to 1 over 200 ms after the
        // 1000 ms delay.
        val from = progress.scaleX

        val animator = ValueAnimator.ofFloat(from, 1.0f)
        animator.duration = showDuration
        animator.startDelay = showDelay

        animator.addUpdateListener {
                _ -> _target.get()?.scaleX = animator.animatedValue as Float
            _target.get()?.scaleY = animator.animatedValue as Float
        }

        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
                _animation = null
            }

            override fun onAnimationStart(animator: Animator) {
            }

        })

        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                _animation = null
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
                // Resets the scale to the start value and makes the bar visible, so a bar a
                // finished hide left GONE appears again.
                _target.get()?.scaleX = from
                _target.get()?.scaleY = from
                _target.get()?.visibility = View.VISIBLE
            }
        })

        animator.start()
        this._animation = animator
    }

    fun hideLoading()
    {
        if(!_isShow)
            return

        _isShow = false

        val progress = _target.get() ?: return

        // Cancelling fires that animator's cancel listener, which clears the field. The new
        // animator is stored after start.
        _animation?.cancel()

        val from = progress.scaleX
        val animator = ValueAnimator.ofFloat(from, 0.0f)
        animator.duration = hideDuration
        animator.startDelay = hideDelay

        animator.addUpdateListener {
                _ -> _target.get()?.scaleX = animator.animatedValue as Float
            _target.get()?.scaleY = animator.animatedValue as Float
        }

        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
                _animation = null
            }

            override fun onAnimationStart(animator: Animator) {
            }

        })

        animator.addListener(object: Animator.AnimatorListener
        {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                _target.get()?.visibility = View.GONE
                _animation = null
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {

            }

        })

        animator.start()
        _animation = animator
    }

    /**
     * Values are in milliseconds. A hideLoading within a second of showLoading cancels the grow
     * while it is still in its delay, before any update has changed the scale.
     */
    companion object {
        const val showDelay = 1000L
        const val showDuration = 200L
        const val hideDelay = 0L
        const val hideDuration = 200L
    }

}

/*
 * Spins a weakly held view with three lazily built linear animators: an endlessly repeating
 * forward spin, a finishing spin that stops at 720 degrees, and an alpha animator. startSpin
 * cancels the finishing spin, resumes the forward spin from the current angle and fades the view
 * in. fadeOutSpin does the reverse and, unless endVisibility is VISIBLE, fades the view out. The
 * animators' start and end hooks drive state, which both methods check to ignore repeated calls.
 */
package app.ui2

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.util.AnimatorExtensionsKt.doOnEnd
import app.util.AnimatorExtensionsKt.doOnRepeat
import app.util.AnimatorExtensionsKt.doOnStart
import app.util.AnimatorExtensionsKt.doOnUpdate
import java.lang.ref.WeakReference

class SpinAnimator(view: View) {
    private val targetRef = WeakReference(view)
    val target: View?
        get() = targetRef.get()

    /**
     * Time in ms for one full 360-degree turn; every segment duration is scaled from it.
     */
    val duration = 1000L
    var endVisibility = View.VISIBLE

    companion object {
        private const val STATE_IDLE = 1
        private const val STATE_SPINNING = 2
        private const val STATE_REVERSE = 3
    }

    var state = STATE_IDLE
        private set

    val isSpinning: Boolean
        get() = state == STATE_SPINNING

    private val interpolator by lazy {
        LinearInterpolator()
    }

    private val forwardAnimator by lazy {
        ValueAnimator().apply {
            interpolator = this@SpinAnimator.interpolator
            repeatCount = ValueAnimator.INFINITE
            doOnStart(this) {
                target?.visibility = View.VISIBLE
                state = STATE_SPINNING
            }
            doOnUpdate(this) {
                target?.rotation = it.animatedValue as Float
            }
            // The first run may start mid-turn with a shorter duration, so each repeat restores a
            // full 0 to 360 turn.
            doOnRepeat(this) {
                target?.rotation = 0f
                duration = this@SpinAnimator.duration
                setFloatValues(0f, 360f)
            }
        }
    }

    private val reverseAnimator by lazy {
        ValueAnimator().apply {
            interpolator = this@SpinAnimator.interpolator
            doOnStart(this) {
                target?.visibility = View.VISIBLE
                state = STATE_REVERSE
            }
            doOnUpdate(this) {
                target?.rotation = it.animatedValue as Float
            }
            doOnEnd(this) {
                state = STATE_IDLE
            }
        }
    }

    private val alphaAnimator by lazy {
        ValueAnimator().apply {
            interpolator = this@SpinAnimator.interpolator
            doOnUpdate(this) {
                target?.alpha = it.animatedValue as Float
            }
            doOnEnd(this) {
                // Skips the visibility change if a new spin has begun since the fade.
                if (STATE_IDLE == state || STATE_REVERSE == state) {
                    target?.visibility = endVisibility
                }
            }
        }
    }

    fun startSpin() {
        if (STATE_SPINNING == state) return
        val view = target ?: return

        val rotation = view.rotation % 360f
        reverseAnimator.cancel()
        forwardAnimator.run {
            setFloatValues(rotation, 360f)
            // Example: rotation 90 gives values 90 to 360 over 750 ms, keeping the per-degree
            // speed of a full turn.
            duration = (this@SpinAnimator.duration * (360f - rotation) / 360f).toLong()
            start()
        }

        if (view.alpha >= 1f) return
        alphaAnimator.apply {
            cancel()
            setFloatValues(view.alpha, 1f)
            // Example: alpha 0.4 fades in over 600 ms.
            duration = (this@SpinAnimator.duration * Math.abs(view.alpha - 1f)).toLong()
            start()
        }
    }

    fun fadeOutSpin() {
        if (STATE_REVERSE == state || STATE_IDLE == state) return
        val view = target ?: return

        val rotation = view.rotation % 360f
        forwardAnimator.cancel()
        reverseAnimator.apply {
            setFloatValues(rotation, 720f)
            // Finishes the current turn plus one more; from 90 that is 630 degrees over 1750 ms.
            duration = (this@SpinAnimator.duration * (720f - rotation) / 360f).toLong()
            start()
        }

        if (view.alpha <= 0f || endVisibility == View.VISIBLE) return
        alphaAnimator.apply {
            cancel()
            // The repeated start value holds alpha for the first half; from alpha 1 the view stays
            // opaque for 1000 ms of 2000, then fades.
            setFloatValues(view.alpha, view.alpha, 0f)
            duration = (this@SpinAnimator.duration + this@SpinAnimator.duration * Math.abs(view.alpha - 0f)).toLong()
            start()
        }
    }
}

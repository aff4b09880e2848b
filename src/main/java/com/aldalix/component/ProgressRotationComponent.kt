/*
 * Rotates a view without end while loading and, on stop, spins it on to a resting angle, with
 * optional fades in and out. startLoading cancels any stop spin and starts an infinite rotation
 * from the current angle. stopLoading cancels that rotation and runs a finite spin to 720 degrees.
 * Each animator clears its own field when it ends or is cancelled, so a field is non-null only
 * while its animation runs. One alpha animator slot is shared by both methods: it fades the view
 * in on start and out on stop, but only when visibilityWhenStop is not VISIBLE.
 */
package com.aldalix.component

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import java.lang.ref.WeakReference

/**
 * 用于播放旋转动画
 */
class ProgressRotationComponent(
    target_:View,
) {
    /**
     * True from startLoading until stopLoading cancels the infinite rotation; a stop spin that is
     * still running does not count as loading.
     */
    val isLoading : Boolean
        get() {
            return _btnRefreshStartAnim != null
        }

    /**
     * Held weakly so the component does not keep the view alive; every method and update callback
     * reads it again and does nothing once it is gone.
     */
    private var _target :WeakReference<View> = WeakReference(target_)
    /**
     * Visibility set at the end of the stop fade; leaving it VISIBLE turns off both fades, so the
     * view only spins.
     */
    var visibilityWhenStop = View.VISIBLE
    private var _btnRefreshStartAnim: ValueAnimator? = null
    private var _btnRefreshEndAnim: ValueAnimator? = null;

    private var _alphaAnim: ValueAnimator? = null;


    private var _interpolator :WeakReference<LinearInterpolator> = WeakReference(null);

    /**
     * Returns the cached interpolator, and builds and caches a new one when the weakly held
     * instance has been collected.
     */
    private fun getInterpolator() : LinearInterpolator {
        var li =  _interpolator.get();
        if(li == null) {
            li = LinearInterpolator();
            _interpolator = WeakReference(li);
        }

        return li;
    }

    public fun startLoading() {
        val img = _target.get() ?: return;


        _btnRefreshEndAnim?.cancel();
        // Starting from the current angle, folded into one turn, keeps the spin continuous with
        // wherever a stop spin left the view.
        val initRotation = img.rotation % 360;
        // If the rotation is already running, repeated calls leave it alone; only the fade below
        // may still start.
        if(_btnRefreshStartAnim == null) {
            var animator = ValueAnimator.ofFloat(initRotation,
                360f
            );
            animator.setInterpolator(getInterpolator());
            animator.repeatCount = ValueAnimator.INFINITE
            // The first cycle covers only the rest of the turn at the normal speed, e.g. from 90
            // degrees it turns 270 degrees in 750 ms.
            animator.duration = (duration * (360 - initRotation) / 360f).toLong();
            animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val v = _target.get() ?: return@AnimatorUpdateListener
                v.rotation = animation.animatedValue as Float
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                // Clearing the field on cancel makes isLoading false and lets the next
                // startLoading build a fresh animator.
                override fun onAnimationCancel(animation: Animator) {
                    _btnRefreshStartAnim = null;
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            });

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    _btnRefreshStartAnim = null;
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            });

            animator.addListener(object : Animator.AnimatorListener {
                // After the first partial cycle, every repeat is a full 0 to 360 turn over the
                // full duration, so later turns keep a constant speed; the view is set to 0 first
                // so the jump back from 360 cannot be seen.
                override fun onAnimationRepeat(animation: Animator) {
                    val v = _target.get()
                    if(v != null) {
                        v.rotation = 0f;
                    }
                    animator.duration = duration;
                    animator.setFloatValues(0f, 360f);
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd( animation: Animator) {
                }

                override fun onAnimationCancel( animation: Animator) {
                }
            });

            _btnRefreshStartAnim = animator
            animator.start()

        }


        // Fades in only when the view is not already fully opaque; the view is made VISIBLE first
        // so the fade can be seen.
        if(visibilityWhenStop != View.VISIBLE && img.alpha != 1f) {
            _alphaAnim?.cancel();
            img.visibility = View.VISIBLE

            var animator = ValueAnimator.ofFloat(img.alpha, 1f);
            animator.interpolator = LinearInterpolator();
            // The time scales with the opacity still missing, e.g. alpha 0.25 gives 750 ms.
            animator.duration = (duration * kotlin.math.abs(img.alpha - 1f)).toLong();
            animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val v = _target.get() ?: return@AnimatorUpdateListener
                v.alpha = animation.animatedValue as Float
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                // Ending or cancelling frees the shared slot, so either method can then start its
                // own fade.
                override fun onAnimationCancel(animation: Animator) {
                    _alphaAnim = null;
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            });

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    _alphaAnim = null;
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            });

            _alphaAnim = animator;
            animator.start();
        }


    }

    public fun stopLoading() {

        val img = _target.get() ?: return;

        // Cancelling the infinite spin clears its field through its cancel listener, so isLoading
        // turns false at once.
        _btnRefreshStartAnim?.cancel();

        // For a starting angle from 0 up to 360, ending at 720 gives a spin of between one and two
        // turns and leaves the view at an angle equal to 0.
        var endVal = 720f;
        val initRotation = (img.rotation % 360)
        // If a stop spin is already running, a second stopLoading does not restart it.
        if(_btnRefreshEndAnim == null) {
            var animator = ValueAnimator.ofFloat(
                initRotation,
                endVal
            );
            animator.setInterpolator(getInterpolator());
            // Same speed as loading: from 90 degrees, the remaining 630 degrees take 1750 ms.
            animator.duration = (duration * (endVal - initRotation)/360f).toLong()

            animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val v = _target.get() ?: return@AnimatorUpdateListener;
                v.rotation = animation.animatedValue as Float
            })

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    _btnRefreshEndAnim = null;
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            });

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    _btnRefreshEndAnim = null;
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            });

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Shows the view for the spin even if an earlier fade had hidden it.
                    val v = _target.get() ?: return;
                    v.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            });

            _btnRefreshEndAnim = animator
            animator.start()
        }


        if(visibilityWhenStop != View.VISIBLE && img.alpha != 0f) {
            _alphaAnim?.cancel();
            // Repeating the start value holds the current opacity through the first half, and the
            // linear interpolator then fades it to 0 in the second half.
            var animator = ValueAnimator.ofFloat(img.alpha,img.alpha,  0f);
            animator.setInterpolator(getInterpolator());
            // The hold is added to the fade time, e.g. alpha 1 gives a 1000 ms hold plus a 1000 ms
            // fade, and alpha 0.5 gives 750 ms for each half.
            animator.duration = (duration + kotlin.math.abs(img.alpha - 0f) * duration).toLong();
            animator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                val v = _target.get() ?: return@AnimatorUpdateListener
                v.alpha = animation.animatedValue as Float
            })
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    _alphaAnim = null;
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            });

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // visibilityWhenStop is applied only on a normal end, so a fade that startLoading
                // cancels leaves the visibility as it was.
                override fun onAnimationEnd(animation: Animator) {
                    val v = _target.get();
                    if(v != null) {
                        v.visibility = visibilityWhenStop
                    }
                    _alphaAnim = null;
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            });

            _alphaAnim = (animator)
            animator.start()
        }
    }

    public companion object {
        /**
         * Milliseconds for one full turn, also used as the base for both fade timings.
         */
        public const val duration = 1000L;
    }
}

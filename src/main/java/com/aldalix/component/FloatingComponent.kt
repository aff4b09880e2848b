/*
 * Places, sizes and fades one Android View as a floating panel inside a parent rectangle, and
 * stores its normal geometry in units where 100 equals the parent width. Every conversion
 * multiplies or divides by the parent width, so setParentRect must run before any move, resize or
 * setNormal call; a zero width gives infinite or NaN coordinates. Moves, resizes and fades each
 * store their current ValueAnimator in a WeakReference, and starting a new one of the same kind
 * cancels the stored one. maximize and normalize post to the view's queue, switch the state and
 * then drive moveTo and resizeTo. The view and the resize listener are held weakly, so once the
 * view is gone every operation skips its view work.
 */
package com.aldalix.component

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import java.lang.ref.WeakReference

class FloatingComponent(view: View) {
    interface ViewInterface {
        val floatingComponent: FloatingComponent
    }

    interface ResizeAnimListener {
        fun onResizeStart() {}
        fun onResizeEnd() {}
    }

    /**
     * Held weakly, so the caller must keep its own strong reference or the start and end callbacks
     * stop arriving.
     */
    private var _resizeAnimListener: WeakReference<ResizeAnimListener> = WeakReference(null)

    fun setResizeAnimListener(resizeAnimListener: ResizeAnimListener?) {
        if (resizeAnimListener == null) {
            // Passing null clears the existing reference instead of storing a new empty one.
            _resizeAnimListener.clear()
        } else {
            _resizeAnimListener = WeakReference(resizeAnimListener)
        }
    }

    enum class State {
        Normalized,
        Maximized
    }

    /**
     * Used both for absolute pixel rectangles (the parent) and for width-scaled coordinates
     * (normal, source and destination).
     */
    data class Geo(var x: Float = 0f, var y: Float = 0f, var w: Float = 0f, var h: Float = 0f)

    private var _state: State = State.Normalized

    private var _view: WeakReference<View>

    private var _fadeAnimator: WeakReference<ValueAnimator> = WeakReference(null)
    private var _smoothMoveAnimator: WeakReference<ValueAnimator> = WeakReference(null)
    private var _smoothResizeAnimator: WeakReference<ValueAnimator> = WeakReference(null)

    private var _parentRect = Geo()
    /**
     * The move animation uses only x and y of the source and destination, and the resize animation
     * uses only w and h, so a move and a resize can run at the same time without overwriting each
     * other's endpoints.
     */
    private var _srcCoordinate = Geo()
    private var _dstCoordinate = Geo()

    private var _normalCoordinate = Geo()

    /**
     * Returns a copy, so edits to the result do not change the stored geometry.
     */
    val normalCoordinate: Geo
        get() = _normalCoordinate.copy()

    /**
     * The setters below only record a value; they do not move or resize the view until moveTo,
     * resizeTo or normalize applies it.
     */
    var normalCoordinateX: Float
        get() = _normalCoordinate.x
        set(value) {
            _normalCoordinate.x = value
        }
    var normalCoordinateY: Float
        get() = _normalCoordinate.y
        set(value) {
            _normalCoordinate.y = value
        }

    var normalCoordinateW: Float
        get() = _normalCoordinate.w
        set(value) {
            _normalCoordinate.w = value;
            Exception("FloatingComponent w=${_normalCoordinate.w}").printStackTrace()
        }
    var normalCoordinateH: Float
        get() = _normalCoordinate.h
        set(value) {
            _normalCoordinate.h = value
        }

    /**
     * Scales a length only, without the parent offset: with a parent width of 1080, 50 units
     * become 540 px.
     */
    private fun coordinateToAbsolute(coordinate: Float): Float {
        return coordinate * 0.01f * _parentRect.w
    }

    /**
     * With a parent x of 0 and a width of 1080, coordinate 10 becomes 108 px.
     */
    internal fun coordinateToAbsoluteX(coordinate: Float): Float {
        return _parentRect.x + coordinate * 0.01f * _parentRect.w
    }

    /**
     * The Y axis is also scaled by the parent width, so one unit is the same size on screen in
     * both directions: with a parent y of 100 and a width of 1080, coordinate 10 becomes 100 + 108
     * = 208 px.
     */
    internal fun coordinateToAbsoluteY(coordinate: Float): Float {
        return _parentRect.y + coordinate * 0.01f * _parentRect.w
    }

    private fun absoluteToCoordinateX(absolute: Float): Float {
        return (absolute - _parentRect.x) * 100f / _parentRect.w
    }

    private fun absoluteToCoordinateY(absolute: Float): Float {
        // Inverse of coordinateToAbsoluteY, and it likewise divides by the width rather than the
        // height.
        return (absolute - _parentRect.y) * 100f / _parentRect.w
    }

    private fun absoluteToCoordinate(absolute: Float): Float {
        return absolute * 100f / _parentRect.w
    }

    /**
     * Clamp bounds in coordinate units, applied only to positions in moveTo and not to sizes.
     */
    var limitLeft = 0.0f
    var limitRight = 0.0f
    var limitTop = 0.0f
    var limitBottom = 0.0f

    fun raise() {
        _view.get()?.apply {
            bringToFront()
        }
    }

    companion object {
        const val resizeDuration = 250L
        const val moveDuration = 250L
        const val fadeInDuration = 250L
        const val fadeOutDuration = 250L
    }

    /**
     * _view must be assigned before postFadeIn, because that call reads it to post the fade.
     */
    init {
        _view = WeakReference(view)
        // The view starts fully transparent so it does not flash at full opacity before the posted
        // fade-in runs.
        view.alpha = 0f // initial fade-in
        postFadeIn()
        // Wide bounds that leave moves effectively unclamped until setNormalSize computes real
        // ones.
        limitLeft = -9999f
        limitRight = 9999f
        limitTop = -9999f
        limitBottom = 9999f
    }

    /**
     * Posting delays the fade until the view's queue runs, so geometry set right after
     * construction is already in place when the first frame of the fade is positioned.
     */
    fun postFadeIn(
        onEnd: (animation: Animator) -> Unit = {}, onStart: (animation: Animator) -> Unit = {},
        onCancel: (animation: Animator) -> Unit = {}, onRepeat: (animation: Animator) -> Unit = {}
    ): FloatingComponent {
        _view.get()?.post(object: Runnable {
            override fun run() {
                fadeIn(onEnd, onStart, onCancel, onRepeat)
            }
        })
        return this
    }

    /**
     * Animates alpha from 0 to 1 while the view slides in from 10 px up and to the left of its
     * target; at alpha 0.5 the offset is (1 - 0.5) * 10 = 5 px. The target is the normal position,
     * or coordinate (0, 0) when maximized.
     */
    fun fadeIn(
        onEnd: (animation: Animator) -> Unit = {}, onStart: (animation: Animator) -> Unit = {},
        onCancel: (animation: Animator) -> Unit = {}, onRepeat: (animation: Animator) -> Unit = {}
    ): FloatingComponent {
        // Cancels any fade still running, so fade-in and fade-out never fight over alpha.
        _fadeAnimator.get()?.cancel()
        _view.get()?.apply {
            ValueAnimator.ofFloat(0f, 1f).setDuration(fadeInDuration).apply {
                _fadeAnimator = WeakReference(this)
                addUpdateListener {
                    val alpha = it.animatedValue as Float
                    _view.get()?.apply {
                        this.alpha = alpha
                        if (isNormalized()) {
                            x = coordinateToAbsoluteX(normalCoordinateX) - (1 - alpha) * 10
                            y = coordinateToAbsoluteY(normalCoordinateY) - (1 - alpha) * 10
                        } else {
                            x = coordinateToAbsoluteX(0f) - (1 - alpha) * 10
                            y = coordinateToAbsoluteY(0f) - (1 - alpha) * 10
                        }
                    }
                }
                addListener(object: Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        onRepeat(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Clears the reference only if it still points to this animator, so a
                        // finished older fade cannot drop the reference to a newer one.
                        if (_fadeAnimator.get() == animation) {
                            _fadeAnimator.clear()
                        }
                        onEnd(animation)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        if (_fadeAnimator.get() == animation) {
                            _fadeAnimator.clear()
                        }
                        onCancel(animation)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        // Snaps the view to the fully offset position at the start, so the first
                        // frame does not jump from wherever it was before.
                        _view.get()?.apply {
                            if (isNormalized()) {
                                x = coordinateToAbsoluteX(normalCoordinateX) - 10
                                y = coordinateToAbsoluteY(normalCoordinateY) - 10
                            } else {
                                x = coordinateToAbsoluteX(0f) - 10
                                y = coordinateToAbsoluteY(0f) - 10
                            }
                        }
                        onStart(animation)
                    }
                })
                start()
            }
        }
        return this
    }

    /**
     * Removal happens only in fadeOut's onEnd callback, after the view has faded.
     */
    fun removeViewFromParent() {
        fadeOut(onEnd = {
            _view.get()?.let {
                (it.parent as ViewGroup?)?.removeView(it)
            }
        })
    }

    /**
     * Mirrors fadeIn with alpha running from 1 to 0, so the view drifts 10 px up and to the left
     * as it fades; unlike fadeIn, it does not snap the view's position at the start.
     */
    fun fadeOut(
        onEnd: (animation: Animator) -> Unit = {}, onStart: (animation: Animator) -> Unit = {},
        onCancel: (animation: Animator) -> Unit = {}, onRepeat: (animation: Animator) -> Unit = {}
    ): FloatingComponent {
        _fadeAnimator.get()?.cancel()
        _view.get()?.apply {
            ValueAnimator.ofFloat(1f, 0f).setDuration(fadeOutDuration).apply {
                _fadeAnimator = WeakReference(this)
                addUpdateListener {
                    val alpha = it.animatedValue as Float
                    _view.get()?.apply {
                        this.alpha = alpha
                        if (isNormalized()) {
                            x = coordinateToAbsoluteX(normalCoordinateX) - (1 - alpha) * 10
                            y = coordinateToAbsoluteY(normalCoordinateY) - (1 - alpha) * 10
                        } else {
                            x = coordinateToAbsoluteX(0f) - (1 - alpha) * 10
                            y = coordinateToAbsoluteY(0f) - (1 - alpha) * 10
                        }
                    }
                }
                addListener(object: Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                        onRepeat(animation)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        onStart(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (_fadeAnimator.get() == animation) {
                            _fadeAnimator.clear()
                        }
                        onEnd(animation)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        if (_fadeAnimator.get() == animation) {
                            _fadeAnimator.clear()
                        }
                        onCancel(animation)
                    }
                })
                start()
            }
        }
        return this
    }

    /**
     * Takes absolute pixels and stores them as coordinates without moving the view or changing the
     * limits.
     */
    fun setNormalRect(
        x: Float,
        y: Float,
        w: Float,
        h: Float
    ): FloatingComponent {
        _normalCoordinate.x = absoluteToCoordinateX(x)
        _normalCoordinate.y = absoluteToCoordinateY(y)
        _normalCoordinate.w = absoluteToCoordinate(w)
        _normalCoordinate.h = absoluteToCoordinate(h)
        return this
    }

    /**
     * Besides storing the size, this recomputes the clamp bounds so at least 2 units of the panel
     * stay inside the parent. With a 1080 x 1920 parent and w = 540: width 50 units, limitLeft =
     * -50 + 2 = -48, limitRight = 100 - 2 = 98, limitBottom = 177.78 - 2 = 175.78.
     */
    fun setNormalSize(
        w: Float,
        h: Float
    ): FloatingComponent {
        _normalCoordinate.w = absoluteToCoordinate(w)
        _normalCoordinate.h = absoluteToCoordinate(h)
        limitTop = 0f
        limitBottom = absoluteToCoordinate(_parentRect.h) - 2
        limitLeft = -_normalCoordinate.w + 2
        limitRight = absoluteToCoordinate(_parentRect.w) - 2
        return this
    }

    /**
     * Values are in absolute pixels, and later conversions read them at the moment they run.
     */
    fun setParentRect(
        x: Float, y: Float,
        w: Float, h: Float
    ): FloatingComponent {
        _parentRect.x = x
        _parentRect.y = y
        _parentRect.w = w
        _parentRect.h = h
        return this
    }

    /**
     * The absolute variants convert pixels to coordinates and then go through moveTo, so the same
     * clamping applies.
     */
    fun moveAbsolute(x: Float, y: Float, smooth: Boolean = true): FloatingComponent {
        moveTo(absoluteToCoordinateX(x), absoluteToCoordinateY(y), smooth)
        return this
    }

    fun moveAbsoluteX(x: Float, smooth: Boolean = true): FloatingComponent {
        moveTo(absoluteToCoordinateX(x), _normalCoordinate.y, smooth)
        return this
    }

    fun moveAbsoluteY(y: Float, smooth: Boolean = true): FloatingComponent {
        moveTo(_normalCoordinate.x, absoluteToCoordinateY(y), smooth)
        return this
    }

    /**
     * Single-axis moves keep the other axis at its stored normal value.
     */
    fun moveX(coordinateX: Float, smooth: Boolean = true): FloatingComponent {
        moveTo(coordinateX, _normalCoordinate.y, smooth)
        return this
    }

    fun moveY(coordinateY: Float, smooth: Boolean = true): FloatingComponent {
        moveTo(_normalCoordinate.x, coordinateY, smooth)
        return this
    }

    /**
     * Clamps the target to the limits and stores it as the normal position before animating, so
     * the stored position is already final while the view is still moving.
     */
    fun moveTo(
        coordinateX_: Float,
        coordinateY_: Float,
        smooth: Boolean = true
    ): FloatingComponent {
        var coordinateX = coordinateX_
        var coordinateY = coordinateY_
        coordinateX = if (coordinateX < limitLeft) limitLeft else if (coordinateX > limitRight) limitRight else coordinateX
        coordinateY = if (coordinateY < limitTop) limitTop else if (coordinateY > limitBottom) limitBottom else coordinateY
        _normalCoordinate.x = coordinateX;
        _normalCoordinate.y = coordinateY

        // Cancelling the previous move before reading the view's x and y lets a new move start
        // from wherever the interrupted one left the view.
        _smoothMoveAnimator.get()?.cancel()
        _view.get()?.apply {
            bringToFront()
            if (smooth) {
                // Source comes from the view's actual pixel position, not the stored coordinate.
                // Example: source x 10 and destination x 60 at progress 0.5 give 35 units, which
                // is 378 px with a parent x of 0 and a width of 1080.
                _srcCoordinate.x = absoluteToCoordinateX(this.x)
                _srcCoordinate.y = absoluteToCoordinateY(this.y)
                _dstCoordinate.x = coordinateX
                _dstCoordinate.y = coordinateY
                ValueAnimator.ofFloat(0f, 1f).setDuration(moveDuration).apply {
                    _smoothMoveAnimator = WeakReference(this)
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        val progress = it.animatedValue as Float
                        _view.get()?.apply {
                            this.x = coordinateToAbsoluteX(_srcCoordinate.x + (_dstCoordinate.x - _srcCoordinate.x) * progress)
                            this.y = coordinateToAbsoluteY(_srcCoordinate.y + (_dstCoordinate.y - _srcCoordinate.y) * progress)
                        }
                    }
                    addListener(object: Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) { }
                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {
                            if (_smoothResizeAnimator.get() == animation) {
                                _smoothResizeAnimator.clear()
                            }
                        }
                        override fun onAnimationEnd(animation: Animator) {}
                    })
                    addListener(object: Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) { }
                        override fun onAnimationEnd(animation: Animator) {
                            if (_smoothMoveAnimator.get() == animation) {
                                _smoothMoveAnimator.clear()
                            }
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
            } else {
                this.x = coordinateToAbsoluteX(coordinateX)
                this.y = coordinateToAbsoluteY(coordinateY)
            }
        }
        return this
    }

    /**
     * Sizes are not clamped, and the values are stored as the normal size right away.
     */
    fun resizeTo(
        coordinateW: Float,
        coordinateH: Float,
        smooth: Boolean = true
    ): FloatingComponent {
        _normalCoordinate.w = coordinateW
        _normalCoordinate.h = coordinateH
        _smoothResizeAnimator.get()?.cancel()
        _view.get()?.apply {
            bringToFront()
            if (smooth) {
                // Source comes from the view's current laid-out size, so an interrupted resize
                // continues from the size it reached.
                _srcCoordinate.w = absoluteToCoordinate(width.toFloat())
                _srcCoordinate.h = absoluteToCoordinate(height.toFloat())
                _dstCoordinate.w = coordinateW
                _dstCoordinate.h = coordinateH
                ValueAnimator.ofFloat(0f, 1f).setDuration(resizeDuration).apply {
                    _smoothResizeAnimator = WeakReference(this)
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        val progress = it.animatedValue as Float
                        // Reassigns layoutParams with the new width and height and then requests
                        // layout; each size is truncated to whole pixels by toInt.
                        layoutParams = layoutParams.apply {
                            width = coordinateToAbsolute(_srcCoordinate.w + (_dstCoordinate.w - _srcCoordinate.w) * progress).toInt()
                            height = coordinateToAbsolute(_srcCoordinate.h + (_dstCoordinate.h - _srcCoordinate.h) * progress).toInt()
                        }
                        requestLayout()
                    }
                    addListener(object: Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {
                            if (_smoothResizeAnimator.get() == animation) {
                                _smoothResizeAnimator.clear()
                            }
                        }
                        override fun onAnimationStart(animation: Animator) { }
                        override fun onAnimationEnd(animation: Animator) {}

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    // Android calls onAnimationEnd after onAnimationCancel for a started animator,
                    // so onResizeEnd also fires when a running resize is cancelled.
                    addListener(object: Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            if (_smoothResizeAnimator.get() == animation) {
                                _smoothResizeAnimator.clear()
                            }
                            _resizeAnimListener.get()?.onResizeEnd()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) { }

                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    addListener(object: Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            _resizeAnimListener.get()?.onResizeStart()
                        }

                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    start()
                }
            } else {
                layoutParams = layoutParams.apply {
                    width = coordinateToAbsolute(coordinateW).toInt()
                    height = coordinateToAbsolute(coordinateH).toInt()
                }
                requestLayout()
            }
        }
        return this
    }

    /**
     * Chooses from _state at call time, but the state changes only when the posted runnable runs,
     * so two calls before the queue runs both read the same state.
     */
    fun toggleMaximize(smooth: Boolean = true): FloatingComponent {
        when (_state) {
            State.Normalized ->
                maximize(smooth)
            State.Maximized ->
                normalize(smooth)
        }
        return this
    }

    /**
     * The state change and the animations run in a posted runnable, so isMaximized still returns
     * false right after this call returns.
     */
    fun maximize(smooth: Boolean = true): FloatingComponent {
        _view.get()?.post(object: Runnable {
            override fun run() {
                _state = State.Maximized
                _view.get()?.apply { bringToFront() }
                _smoothMoveAnimator.get()?.cancel()
                _smoothResizeAnimator.get()?.cancel()

                // moveTo and resizeTo overwrite the normal geometry, so it is saved here and
                // restored below, which lets normalize return to the pre-maximize rectangle.
                val backupNx = normalCoordinateX
                val backupNy = normalCoordinateY
                val backupNw = normalCoordinateW
                val backupNh = normalCoordinateH

                moveTo(0f, 0f, smooth)
                // Height in units is the parent's aspect ratio times 100: a 1080 x 1920 parent
                // gives 177.78 units, which converts back to 1920 px.
                resizeTo(100f, _parentRect.h * 100f / _parentRect.w, smooth)

                _normalCoordinate.x = backupNx
                _normalCoordinate.y = backupNy
                _normalCoordinate.w = backupNw
                _normalCoordinate.h = backupNh
            }
        })
        return this
    }

    fun isNormalized(): Boolean {
        return _state == State.Normalized
    }

    fun isMaximized(): Boolean {
        return _state == State.Maximized
    }

    /**
     * Moves and resizes back to the stored normal geometry; the position is clamped again by
     * moveTo.
     */
    fun normalize(smooth: Boolean = true): FloatingComponent {
        _view.get()?.post(object: Runnable {
            override fun run() {
                _state = State.Normalized
                _view.get()?.apply { bringToFront() }
                _smoothMoveAnimator.get()?.cancel()
                _smoothResizeAnimator.get()?.cancel()
                moveTo(_normalCoordinate.x, _normalCoordinate.y, smooth)
                resizeTo(_normalCoordinate.w, _normalCoordinate.h, smooth)
            }
        })
        return this
    }
}

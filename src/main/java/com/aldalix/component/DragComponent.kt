/*
 * Lets a user drag a floating target view by touching a separate responder view. The constructor
 * installs a touch listener on the responder. A DOWN records where the finger sits relative to the
 * target's origin, and each MOVE repositions the target through its floating component so that
 * offset is kept. CANCEL, UP or a second pointer ends the drag. Responder, target and listener are
 * all held weakly, and the optional listener is told of begin, each move and end.
 */
package com.aldalix.component

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference

class DragComponent(responder: View, target: FloatingComponent.ViewInterface) {
    interface ViewInterface {
        fun getDragComponent(): DragComponent?
    }
    interface OnDraggedListener {
        fun onDragBegin(dragComponent: DragComponent) {}
        fun onDragging(dragComponent: DragComponent) {}
        fun onDragEnd(dragComponent: DragComponent) {}
    }

    /**
     * Assigning either value while a drag is in progress ends that drag and fires onDragEnd; while
     * disabled, new DOWN and MOVE events are ignored.
     */
    var enabled: Boolean
        get() {
            return _enabled
        }
        set(v) {
            _enabled = v
            if (_dragging) {
                _dragging = false
                onDragEnd()
            }
        }

    private val _responderView get() = _responder.get()
    private val _targetComponent get() = _target.get()?.run { floatingComponent }
    private val _targetView get() = _target.get()?.run { this as View }
    private val _parentView get() = _targetView?.parent as View?

    init {
        responder.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(v: View?, e: MotionEvent): Boolean {
                return when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        onResponderTouchDown(e)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        onResponderTouchMove(e)
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_DOWN -> {
                        onResponderTouchEnd(e)
                    }
                    else -> {
                        false
                    }
                }
            }
        })
    }

    /**
     * The listener is held only weakly, so the caller must keep its own reference or callbacks
     * stop silently; passing null clears it, and this is returned for chaining.
     */
    fun setListener(listener: OnDraggedListener?): DragComponent {
        if (null == listener) {
            _listener.clear()
        } else {
            _listener = WeakReference(listener)
        }
        return this
    }

    private fun onDragBegin() {
        _listener.get()?.onDragBegin(this)
    }

    private fun onDragging() {
        _listener.get()?.onDragging(this)
    }

    private fun onDragEnd() {
        _listener.get()?.onDragEnd(this)
    }

    /**
     * Returning true consumes the DOWN so the responder keeps receiving this gesture's MOVE
     * events; any false return leaves the drag unstarted.
     */
    private fun onResponderTouchDown(e: MotionEvent): Boolean {
        if (!_enabled) {
            return false
        }

        val comp = _targetComponent ?: return false
        if (!comp.isNormalized()) {
            return false
        }

        val resView = _responderView ?: return false
        val tarView = _targetView ?: return false
        _dragging = true
        // Example: responder at screen (100, 200), target at (80, 150) and a touch at (10, 5)
        // inside the responder give a grab offset of (30, 55).
        val tarLoc: IntArray = IntArray(2) { 0 }
        val resLoc: IntArray = IntArray(2) { 0 }
        tarView.getLocationOnScreen(tarLoc)
        resView.getLocationOnScreen(resLoc)
        // touch position relative to the target view's origin
        _dragX = e.x + (resLoc[0] - tarLoc[0])
        _dragY = e.y + (resLoc[1] - tarLoc[1])
        onDragBegin()
        return true
    }

    private fun onResponderTouchMove(e: MotionEvent): Boolean {
        if (!_enabled || !_dragging) {
            return false
        }

        // If the target stops being normalized mid-drag, the drag is ended here and the move still
        // counts as handled.
        if (_targetComponent?.isNormalized() != true) {
            _dragging = false
            onDragEnd()
            return true
        }

        val parView: View = _parentView ?: return false
        val comp2 = _targetComponent ?: return false
        val parLoc: IntArray = IntArray(2) { 0 }
        parView.getLocationOnScreen(parLoc)
        // Converts the raw screen touch into parent coordinates minus the grab offset: with the
        // parent at (0, 100), a raw touch at (250, 400) and offset (30, 55), the target moves to
        // (220, 245).
        comp2.moveAbsolute(-parLoc[0] + e.rawX - _dragX, -parLoc[1] + e.rawY - _dragY, false)

        onDragging()
        return true
    }

    /**
     * Returns false so these events are not consumed; onDragEnd fires only if a drag was active.
     */
    private fun onResponderTouchEnd(e: MotionEvent): Boolean {
        if (_dragging) {
            _dragging = false
            onDragEnd()
        }
        return false
    }

    private val _responder: WeakReference<View> = WeakReference(responder)
    private val _target: WeakReference<FloatingComponent.ViewInterface> = WeakReference(target)
    private var _dragging: Boolean = false
    private var _dragX: Float = 0f
    private var _dragY: Float = 0f
    private var _listener: WeakReference<OnDraggedListener> = WeakReference(null)
    private var _enabled: Boolean = true
}

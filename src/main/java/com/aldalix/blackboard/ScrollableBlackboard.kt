/*
 * Wraps a Blackboard in a vertical ScrollView and expresses scroll offsets and content size in geo
 * units, where 100 equals the view's width in pixels. The constructors build a ConstraintLayout
 * container and the board, but neither is attached until onAttachedToWindow, after which onLayout
 * keeps the board as wide as the view and as tall as its geoHeight. scrollTo, onScrollChanged and
 * load share the geo scroll fields and a pending target, so a programmatic scroll is not echoed to
 * the listener. dispatchTouchEvent counts fingers and lets the ScrollView scroll only while two
 * fingers are down, leaving single touches to the board.
 */
package com.aldalix.blackboard

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.JsonObject
import com.aldalix.classextend.getFloat

@Suppress("unused")
class ScrollableBlackboard: ScrollView
{
    lateinit private var _blackboardContainer: ConstraintLayout
    lateinit private var _inner: Blackboard
    val inner: Blackboard get() = _inner
    // Reads and writes straight through to the board's factory.
    var factory: Factory
        get() = inner.factory
        set(v) { inner.factory = v }

    // Each constructor builds the same hierarchy: a full-width, wrap-height container and a board
    // constrained to all four edges of it, 0 being the parent id.
    constructor(ctx: Context): super(ctx) {
        _blackboardContainer = ConstraintLayout(context)
        _inner = Blackboard(_blackboardContainer.context)
        _blackboardContainer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        _inner.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    startToStart = 0
                    endToEnd = 0
                    topToTop = 0
                    bottomToBottom = 0
                }
        // Fixed 5-pixel slop for the two-finger gesture, not scaled by display density.
        _viewScaledTouchSlop = 5
    }

    constructor(ctx: Context, attrs: AttributeSet): super(ctx, attrs) {
        _blackboardContainer = ConstraintLayout(context)
        _inner = Blackboard(_blackboardContainer.context)
        _blackboardContainer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        _inner.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    startToStart = 0
                    endToEnd = 0
                    topToTop = 0
                    bottomToBottom = 0
                }
        _viewScaledTouchSlop = 5
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        _blackboardContainer = ConstraintLayout(getContext())
        _inner = Blackboard(_blackboardContainer.context)
        _blackboardContainer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        _inner.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    startToStart = 0
                    endToEnd = 0
                    topToTop = 0
                    bottomToBottom = 0
                }
        _viewScaledTouchSlop = 5
    }

    // Adds the board's size in geo units: the width is always 100 and the height follows the
    // aspect ratio, so a 1000×1500 px board gives content_h 150, while a board of zero width gives
    // a non-finite value.
    fun save(): JsonObject {
        return inner.save().apply {
            addProperty("content_w", 100F)
            addProperty("content_h", 100F * _inner.height / _inner.width)
        }
    }

    // Sizing and scrolling are posted so they run once the view has a width. For example,
    // content_h 150 on an 800 px wide view makes the board 1200 px tall. Each step runs only if
    // both keys of its pair are present.
    fun load(jObj: JsonObject) {
        inner.load(jObj)
        if (jObj.has("content_w") && jObj.has("content_h")) {
            post {
                var contentW = jObj.getFloat("content_w")
                var contentH = jObj.getFloat("content_h")
                // Height is also scaled by the view width, since geo units are relative to width.
                _inner.layoutParams.width = (contentW * width / 100F).toInt()
                _inner.layoutParams.height = (contentH * width / 100F).toInt()
            }
        }
        if (jObj.has("scroll_x") && jObj.has("scroll_y")) {
            post {
                _geoScrollX = jObj.getFloat("scroll_x")
                _geoScrollY = jObj.getFloat("scroll_y")
                scrollTo(_geoScrollX, _geoScrollY)
            }
        }
    }

    // Reports scrolls that did not come from scrollTo, in geo units.
    interface OnScrolledListener {
        fun onScrolled(x: Float, y: Float)
    }

    private var _onScrolledListener: OnScrolledListener? = null
    fun setOnScrolledListener(onScrolledListener: OnScrolledListener?) {
        _onScrolledListener = onScrolledListener
    }

    // Pending programmatic scroll in geo units, where -1 means none is pending.
    private var _targetGeoScrollX: Float = -1F
    private var _targetGeoScrollY: Float = -1F
    private var _geoScrollX: Float = 0F
    val geoScrollX: Float
        get() = _geoScrollX
    private var _geoScrollY: Float = 0F
    val geoScrollY: Float
        get() = _geoScrollY
    
    // The target is recorded before scrolling so onScrollChanged can tell this scroll from a user
    // one. Both axes use width, so geoY 50 on a 1000 px wide view scrolls 500 px down.
    fun scrollTo(geoX: Float, geoY: Float) {
        _targetGeoScrollX = geoX
        _targetGeoScrollY = geoY
        _geoScrollX = geoX
        _geoScrollY = geoY
        super.scrollTo((geoX * width / 100).toInt(), (geoY * width / 100).toInt())
    }

    // Keeps the board exactly as wide as the view and as tall as geoHeight of that width, and
    // gives it the viewport height in geo units, so a 1000×2000 px view sets minGeoHeight 200.
    // Params are rewritten only when something differs, because assigning layoutParams requests
    // another layout.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val h = (bottom - top) * 100F / (right - left)
        if (h != _inner.minGeoHeight || r - l != _inner.layoutParams.width || (_inner.geoHeight * (r - l) / 100).toInt() != _inner.layoutParams.height) {
            _inner.minGeoHeight = (bottom - top) * 100F / (right - left)
            _inner.layoutParams =
                    _inner.layoutParams.apply {
                        width = r - l
                        height = (width * _inner.geoHeight / 100).toInt()
                    }
        }
    }

    // A scroll within 1 px of the pending target, summed over both axes, is taken as the echo of
    // scrollTo and ignored. Any other scroll updates the geo position, notifies the listener and
    // clears the target. Once the target is -1, every scroll on a view wider than 50 px is
    // reported.
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (Math.abs(_targetGeoScrollX * width / 100 - l) + Math.abs(_targetGeoScrollY * width / 100 - t) > 1) {
            _geoScrollX = l * 100F / width
            _geoScrollY = t * 100F / width
            _onScrolledListener?.onScrolled(_geoScrollX, _geoScrollY)
            _targetGeoScrollX = -1F
            _targetGeoScrollY = -1F
        }
    }

    // Children are added here only if missing, so reattaching does not duplicate them, while the
    // board gets the back-reference on every attach.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (childCount == 0) {
            addView(_blackboardContainer)
        }
        _inner.setScrollableBlackboard(this)
        if (_inner.parent == null) {
            _blackboardContainer.addView(_inner)
        }
    }

    // Start points of the first two fingers, their midpoint and the finger count, all used by
    // dispatchTouchEvent.
    private var _firstFingerStartX: Float = 0F
    private var _firstFingerStartY: Float = 0F
    private var _secondFingerStartX: Float = 0F
    private var _secondFingerStartY: Float = 0F
    private var _fingers: Int = 0
    private var _scrollPointerX: Float = 0F
    private var _scrollPointerY: Float = 0F
    private var _scrolling: Boolean = false
    // Alias of _scrolling, read by onInterceptTouchEvent.
    private var _scrollable: Boolean
        get() = _scrolling
        set(v) { _scrolling = v }
    private var _viewScaledTouchSlop: Int = 0

    // The ScrollView may take touches away from the board only while the two-finger scroll is
    // active.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return _scrollable && super.onInterceptTouchEvent(ev)
    }

    // Scrolling is only enabled while exactly two fingers are down; other touches go to the board.
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                _fingers++
                when (_fingers) {
                    1 -> {
                        _firstFingerStartX = event.getX(0)
                        _firstFingerStartY = event.getY(0)
                    }
                    2 -> {
                        _secondFingerStartX = event.getX(event.actionIndex)
                        _secondFingerStartY = event.getY(event.actionIndex)
                        _scrollPointerX = (_firstFingerStartX + _secondFingerStartX) / 2F
                        _scrollPointerY = (_firstFingerStartY + _secondFingerStartY) / 2F
                    }
                    else -> {
                        // A third or later finger's down is not dispatched, so neither the
                        // ScrollView nor the board sees it, though _fingers still counts it.
                        return false
                    }
                }
                if (_fingers == 2)
                    // The ScrollView's own handler sees the second finger's down so it can start
                    // tracking the drag.
                    super.onTouchEvent(event)
                if (_fingers == 2 != _scrolling) {
                    // Stops any running fling whenever scrolling switches on or off.
                    fling(0)
                }
                _scrolling = _fingers == 2
            }
            MotionEvent.ACTION_MOVE -> {
                // Applies only with two fingers down and scrolling off: both fingers must pass the
                // slop and their midpoint must also shift more than the slop.
                if (_fingers == 2 && !_scrolling) {
                    var firstFingerChanged = false
                    var secondFingerChanged = false
                    if (Math.abs(event.getX(0) - _firstFingerStartX) > _viewScaledTouchSlop || Math.abs(event.getY(0) - _firstFingerStartY) > _viewScaledTouchSlop) {
                        firstFingerChanged = true
                    }
                    if (Math.abs(event.getX(1) - _secondFingerStartX) > _viewScaledTouchSlop || Math.abs(event.getY(1) - _secondFingerStartY) > _viewScaledTouchSlop) {
                        secondFingerChanged = true
                    }
                    if (firstFingerChanged && secondFingerChanged) {
                        if (Math.abs((event.getX(0) + event.getX(1)) / 2F - _scrollPointerX) > _viewScaledTouchSlop || Math.abs((event.getY(0) + event.getY(1)) / 2F - _scrollPointerY) > _viewScaledTouchSlop) {
                            _scrolling = true
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // Dropping below two fingers ends scrolling, and the ScrollView's handler gets the
                // up event so it can finish its drag.
                _fingers--
                if (_fingers < 2) {
                    _scrolling = false
                    super.onTouchEvent(event)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // Resets the count, since no up events follow a cancel for these fingers.
                _fingers = 0
                _scrolling = false
            }
            else -> return super.dispatchTouchEvent(event)
        }
        // Every handled event except a third-finger down is then dispatched normally to the
        // ScrollView and the board.
        return super.dispatchTouchEvent(event)
    }

}

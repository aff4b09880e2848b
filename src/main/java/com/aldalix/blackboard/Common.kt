/*
 * Holds shared drawing settings for the board: a lazily created singleton builds six Paint objects
 * in its private constructor, and the companion exposes them alongside tunable sizes, intervals,
 * and text-size and stroke-width bounds. The paint fields call get() while the companion
 * initializes, so the singleton exists from that point and every reader shares the same Paint
 * instances. Changing a property on one of those paints therefore changes it for all code that
 * draws with it.
 */
package com.aldalix.blackboard

import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint

class Common {
    companion object {

        private var instance : Common? = null


        /**
         * Synchronized so that two threads calling at once cannot both see null and each build an
         * instance.
         */
        @Synchronized
        fun get() : Common {
            if (instance == null) {
                instance = Common()
            }
            return instance!!
        }

        public var resizeDotSize = 5.0f
        /**
         * The touch area is eight times the drawn dot size (40 against 5).
         */
        public var resizeTouchSize = 40.0f

        public var rectangleDrawEventInterval = 50
        public var ellipseDrawEventInterval = 50
        public var penDrawInterval = 50
        public var imageResizeInterval = 50

        /**
         * Each of these is read once during companion initialization, so the references never
         * change, but the Paint objects themselves stay mutable.
         */
        public val progressBackPaint = get()._progressBackPaint
        public val progressFrontPaint = get()._progressFrontPaint

        public val selectedBackPaint = get()._selectedBackPaint
        public val selectedFrontPaint = get()._selectedFrontPaint
        public val resizeDotBackPaint = get()._resizeDotBackPaint
        public val resizeDotFrontPaint = get()._resizeDotFrontPaint

        public var moveToDuration = 200L
            /**
             * The private setter limits writes to code inside Common, while moveToAnimEnabled is a
             * fixed false.
             */
            private set
        public val moveToAnimEnabled = false

        /**
         * These are plain vars with no check here, so callers must keep each min at or below its
         * max.
         */
        public var minTextSize = 32.0f
        public var maxTextSize = 75.0f

        public var minStrokeWidth = 1.4f
        public var maxStrokeWidth = 10.0f

    }

    private val _progressBackPaint = Paint()
    private val _progressFrontPaint = Paint()
    private val _selectedBackPaint = Paint()
    private val _selectedFrontPaint = Paint()
    private val _resizeDotBackPaint = Paint()
    private val _resizeDotFrontPaint = Paint()

    /**
     * The constructor is private so that instances come only from get().
     */
    private constructor() {
        // Selection outline: solid black underneath, dashed white on top
        _selectedBackPaint.style = Paint.Style.STROKE
        _selectedBackPaint.color = Color.BLACK
        _selectedBackPaint.strokeWidth = 2f
        _selectedBackPaint.isAntiAlias = true

        _selectedFrontPaint.style = Paint.Style.STROKE
        _selectedFrontPaint.color = Color.WHITE
        _selectedFrontPaint.strokeWidth = 2f
        _selectedFrontPaint.isAntiAlias = true
        // The dash pattern is 3 on and 3 off, starting 1 unit into the pattern.
        _selectedFrontPaint.pathEffect = DashPathEffect(floatArrayOf(3f, 3f), 1f)

        _progressBackPaint.style = Paint.Style.FILL
        _progressBackPaint.color = Color.argb(50, 0, 0, 0)

        // The back and front progress paints are identical translucent black fills, alpha 50 of
        // 255 (about 20%).
        _progressFrontPaint.style = Paint.Style.FILL
        _progressFrontPaint.color = Color.argb(50, 0, 0, 0)

        // A resize dot is a white fill under a 2-wide black ring.
        _resizeDotBackPaint.style = Paint.Style.FILL_AND_STROKE
        _resizeDotBackPaint.color = Color.WHITE

        _resizeDotFrontPaint.style = Paint.Style.STROKE
        _resizeDotFrontPaint.color = Color.BLACK
        _resizeDotFrontPaint.strokeWidth = 2f
    }
}

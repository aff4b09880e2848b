package app.cursor

import android.content.res.Resources
import android.graphics.Paint
import com.aldalix.blackboard.Common

/**
 * Drawing settings of the board: handle sizes, event intervals, paints and size ranges. The values
 * are those of com.aldalix.blackboard.Common; scale is the display density.
 */
class AppConfig {
    val drawEventInterval: Int get() = Common.penDrawInterval
    val resizeEventInterval: Int get() = Common.imageResizeInterval
    val placeholderPaint: Paint get() = Common.progressBackPaint
    val progressPaint: Paint get() = Common.progressFrontPaint
    val scale: Float get() = Resources.getSystem().displayMetrics.density
    val sizeScale: Float get() = scale

    /** Outlines of the floating views, drawn only when set. */
    val debugBounds = false
    val outlinePaint: Paint get() = Common.selectedFrontPaint
    val fillPaint: Paint get() = Common.progressBackPaint

    /** Period in ms at which queued pen messages leave. */
    class FlushConfig(val period: Int)

    companion object {
        @JvmField
        val defaults = AppConfig()
        val flushConfig = FlushConfig(Common.penDrawInterval)

        val drawInterval: Int get() = defaults.drawEventInterval
        val scale: Float get() = defaults.scale
        val minTextSize: Float get() = Common.minTextSize
        val maxTextSize: Float get() = Common.maxTextSize
        val minStrokeWidth: Float get() = Common.minStrokeWidth
        val maxStrokeWidth: Float get() = Common.maxStrokeWidth

        val handleSize: Float get() = Common.resizeDotSize
        val handleTouchSize: Float get() = Common.resizeTouchSize
        val handlePaint: Paint get() = Common.resizeDotFrontPaint
        val handleFillPaint: Paint get() = Common.resizeDotBackPaint
        val selectionPaint: Paint get() = Common.selectedBackPaint
        val boundsPaint: Paint get() = Common.selectedFrontPaint
        val animationEnabled: Boolean get() = Common.moveToAnimEnabled
        val animationDuration: Long get() = Common.moveToDuration
    }
}

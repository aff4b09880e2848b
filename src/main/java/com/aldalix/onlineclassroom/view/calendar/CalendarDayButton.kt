/*
 * Draws one calendar day as a toggle button: a filled circle behind the number when checked, a
 * thin ring when the day is today, and a small dot under the number when busy. The first instance
 * loads colors, paints and radii into companion fields, and every later button shares them. The
 * date setter snaps the look to the current checked state without animation. animateCheckChange
 * fades the color and scales the circle, and onDraw reads paint.color and circleRadius on each
 * frame. animateCheckChange reads isChecked to pick its direction, so the checked state must
 * already be updated when it is called.
 */
package com.aldalix.onlineclassroom.view.calendar

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import app.util.DateUtilsKt.compareDays
import com.aldalix.onlineclassroom.R
import java.util.Calendar

class CalendarDayButton : AppCompatToggleButton {
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    companion object {

        // Guards the one-time load in init, so the values come from the Context of the first
        // button and today stays fixed at the moment it was created.
        private var resourcesLoaded = false

        @ColorInt
        private var selectedTextColor = 0

        @ColorInt
        private var primaryColor = 0

        @ColorInt
        private var todayColor = 0

        @ColorInt
        private var inMonthTextColor = 0

        @ColorInt
        private var outMonthTextColor = 0

        private var backgroundRadius = 0F
        private var dotRadius = 0F

        lateinit var today: Calendar
        lateinit var todayPaint: Paint
        lateinit var backgroundPaint: Paint
    }

    var index = -1


    /**
     * Radius of the filled circle: 0 when unchecked and backgroundRadius when checked, reaching
     * 1.2 times that during animation.
     */
    private var circleRadius = 0F
    private var busy = false
    private var thisMonth = false
    var date: Calendar = Calendar.getInstance()
        set(v) {
            // end() applies the animator's final value first, so the assignments below win over
            // any late animation update.
            if (colorAnimator.isRunning) colorAnimator.end()
            if (scaleAnimator.isRunning) scaleAnimator.end()

            // Cloning keeps later changes to the caller's Calendar from moving this button to
            // another day.
            field = v.clone() as Calendar

            if (isChecked) {
                paint.color = selectedTextColor
                circleRadius = backgroundRadius
            } else {
                paint.color = txtColorNormal
                circleRadius = 0F
            }

            setText(field.get(Calendar.DATE).toString())
            // Matching textOn and textOff keep the toggle from swapping the label when it is
            // checked.
            textOn = text
            textOff = text
            invalidate()
        }


    private val paint = Paint()
    private val scaleAnimator = ValueAnimator()
    private val colorAnimator = ValueAnimator()

    /**
     * Today takes priority, so today keeps todayColor even when it falls outside the shown month.
     */
    private val txtColorNormal: Int
        @ColorInt
        get() = if (isToday) todayColor
        else if (isThisMonth) inMonthTextColor
        else outMonthTextColor


    val isToday: Boolean
        get() = compareDays(today, date) == 0


    val isThisMonth: Boolean
        get() = thisMonth


    val isBusy: Boolean
        get() = busy


    init {

        //resources loading
        if (!resourcesLoaded) {
            selectedTextColor = ContextCompat.getColor(context, R.color.white)
            primaryColor = ContextCompat.getColor(context, R.color.colorPrimary)
            todayColor = ContextCompat.getColor(context, R.color.colorPrimary)
            inMonthTextColor = ContextCompat.getColor(context, R.color.txt_calendar_days_day_in_month)
            outMonthTextColor = ContextCompat.getColor(context, R.color.txt_calendar_days_day_out_month)
            today = Calendar.getInstance()
            todayPaint = Paint()
            todayPaint.isAntiAlias = true
            todayPaint.style = Paint.Style.STROKE
            todayPaint.strokeWidth = 1f
            todayPaint.color = todayColor
            backgroundPaint = Paint()
            backgroundPaint.isAntiAlias = true
            backgroundPaint.style = Paint.Style.FILL
            backgroundPaint.color = primaryColor
            backgroundRadius = resources.getDimension(R.dimen.calendar_day_button_bg_radius)
            dotRadius = resources.getDimension(R.dimen.calendar_day_button_dot_radius)
            resourcesLoaded = true
        }

        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        // Uses the default date and thisMonth set to false until the date setter runs.
        paint.color = txtColorNormal

        //color change animator
        colorAnimator.duration = 125
        colorAnimator.setEvaluator(ArgbEvaluator())
        // This only changes paint.color; the scale animator, which has the same duration, calls
        // invalidate to show it.
        colorAnimator.addUpdateListener { animator -> paint.color = animator.animatedValue as Int }

        //circle scale animator
        scaleAnimator.duration = 125
        scaleAnimator.addUpdateListener { animator ->
            circleRadius = backgroundRadius * (animator.animatedValue as Float)
            invalidate()
        }
    }


    fun animateCheckChange() {
        if (isChecked) {
            // txtColorNormal is read at call time, so the current today and month state decide the
            // unchecked color.
            colorAnimator.setIntValues(txtColorNormal, selectedTextColor)
            scaleAnimator.setFloatValues(0F, 0.6F, 1.2F, 1F)
        } else {
            colorAnimator.setIntValues(selectedTextColor, txtColorNormal)
            scaleAnimator.setFloatValues(1F, 1.2F, 0.6F, 0F)
        }

        colorAnimator.start()
        scaleAnimator.start()
    }


    override fun onDraw(canvas: Canvas) {
        // Copies the animated color to the label, which super.onDraw draws last, above the circle,
        // ring and dot.
        setTextColor(paint.color)

        canvas.drawOval(
                width / 2 - circleRadius,
                height / 2 - circleRadius,
                width / 2 + circleRadius,
                height / 2 + circleRadius,
                backgroundPaint
        )

        if (isToday)
            canvas.drawOval(
                    width / 2 - backgroundRadius,
                    height / 2 - backgroundRadius,
                    width / 2 + backgroundRadius,
                    height / 2 + backgroundRadius,
                    todayPaint)

        if (isBusy)
            canvas.drawOval(
                    width / 2 - dotRadius,
                    height / 2 - dotRadius + backgroundRadius * 0.7F,
                    width / 2 + dotRadius,
                    height / 2 + dotRadius + backgroundRadius * 0.7F,
                    paint)

        super.onDraw(canvas)
    }


    fun setBusy(b: Boolean) {
        busy = b
        invalidate()
    }


    /**
     * This does not recolor paint; the new month color appears only after the date setter or
     * animateCheckChange reads txtColorNormal again.
     */
    fun setThisMonth(b: Boolean) {
        thisMonth = b
        invalidate()
    }
}

/*
 * Shows a month as a weekday header row above six rows of seven day buttons, and lets the user
 * pick a day or step one week at a time. onFinishInflate binds the rows and the 42 buttons that
 * every other method indexes into, and firstDayOfMonth must be set before refreshDayButtons runs.
 * Setting firstDayOfMonth fills the cells from a Sunday-based offset and chooses the visible week.
 * A click goes through selectDayButton, which updates weekIndex and notifies cbDayPicked. When
 * animated, layout shows only the row at weekIndex, and showNextWeek and showPrevWeek slide rows
 * in and out, returning a row index in the neighbouring month when the step leaves this month.
 */
package com.aldalix.onlineclassroom.view.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.AppConfigHolder
import app.util.DateUtilsKt.compareDays
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import java.util.Calendar

class CalendarDaysView : LinearLayout {

    /**
     * Index i sits in row i / 7, column i % 7.
     */
    private lateinit var _dayButtons: List<CalendarDayButton>
    private lateinit var _weekDayRow: View
    private lateinit var _weekRows: List<View>

    /**
     * The firstDayOfMonth setter always normalizes this to day 1 and recomputes the two
     * neighbouring firsts with it.
     */
    private lateinit var _firstDateOfMonth: Calendar
    private lateinit var _prevMonthFirstDate: Calendar
    private lateinit var _nextMonthFirstDate: Calendar

    val dayButtons: List<CalendarDayButton>
        get() = _dayButtons

    // Backing value; may hold -1 until the day buttons are refreshed.
    private var _weekIndex = -1

    var weekIndex
        get() = _weekIndex
        set(v) {
            val minDist = 0

            // Clamps to rows 0..5, so 7 becomes 5; -1 can only be stored by writing _weekIndex
            // directly.
            _weekIndex = if (v < minDist) minDist
                else if (v > 5) 5
                else v
        }

    var firstDayOfMonth: Calendar
        get() = _firstDateOfMonth
        set(v) {
            // Clones before setting the day, so the caller's Calendar keeps its own date.
            _firstDateOfMonth = (v.clone() as Calendar)
                .apply { set(Calendar.DATE, 1) }

            _prevMonthFirstDate = (_firstDateOfMonth.clone() as Calendar)
                .apply { add(Calendar.MONTH, -1) }

            _nextMonthFirstDate = (_firstDateOfMonth.clone() as Calendar)
                .apply { add(Calendar.MONTH, 1) }

            refreshDayButtons()
        }

    val firstDateOfPrevMonth: Calendar
        get() = _prevMonthFirstDate

    val firstDateOfNextMonth: Calendar
        get() = _nextMonthFirstDate

    var cbDayPicked: ((CalendarDaysView, Calendar) -> Unit)? = null

    /**
     * Kept across month changes, so refreshDayButtons can re-check the matching cell in whichever
     * month is shown.
     */
    private var pickedDate: Calendar? = null

    private var animated = false

    var rowHeight = 0
        set(v) {
            field = v

            // Seven rows in total: the header plus six weeks. Reassigning layoutParams makes the
            // view request a new layout.
            layoutParams.height = field * 7
            layoutParams = layoutParams

            (_weekDayRow.layoutParams as LayoutParams).let { rowParams ->
                rowParams.height = field
                // Weight 0 makes the row use its fixed height instead of sharing the remaining
                // space.
                rowParams.weight = 0F
                _weekDayRow.layoutParams = rowParams
            }

            _weekRows.forEach { row ->
                (row.layoutParams as LayoutParams).let { rowParams ->
                    rowParams.height = field
                    rowParams.weight = 0F
                    row.layoutParams = rowParams
                }
            }
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int)
            : super(context, attrs, defStyle)

    /**
     * True when the month begins in the first column, so row 0 holds no previous-month days.
     */
    private val firstDayAlign: Boolean
        get() = _dayButtons[0].date[Calendar.DATE] == 1

    /**
     * True when next month's 1st starts row 4 or row 5.
     */
    private val lastDayAlign: Boolean
        get() = _dayButtons[28].date[Calendar.DATE] == 1 ||
                _dayButtons[35].date[Calendar.DATE] == 1

    /**
     * The 1st in cell 28 means rows 4 and 5 hold only next-month days.
     */
    private val lastTwoWeekBelongNextMonth: Boolean
        get() = _dayButtons[28].date[Calendar.DATE] == 1

    /**
     * A this-month date in cell 35 is at least 30, and a next-month date there is at most 7. A
     * value below 9 therefore means row 5 starts in the next month.
     */
    private val lastWeekBelongNextMonth: Boolean
        get() = _dayButtons[35].date[Calendar.DATE] < 9

    fun setAnimated(animated: Boolean) {
        this.animated = animated
    }

    /**
     * Interpolates between collapsed and expanded. Multiplier 1 puts row i at (i + 1) * rowHeight,
     * and 0 stacks every row at rowHeight. For example, with 0.5 and rowHeight 40, row 2 sits at
     * (1 + 2 * 0.5) * 40 = 80.
     */
    fun setRowOffsets(multiplier: Float) {
        for (i in 0 until _weekRows.size) {
            _weekRows[i].y = (1 + i * multiplier) * rowHeight
            // The picked week stays fully visible, the others fade with the multiplier
            _weekRows[i].alpha = if (weekIndex == i) 1F else multiplier
            // Fully transparent rows are moved out of the visible area
            if (_weekRows[i].alpha == 0F) _weekRows[i].y = -rowHeight.toFloat()

            _weekRows[i].x = 0F
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the callback so a detached view no longer calls its listener.
        cbDayPicked = null
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()

        _weekDayRow = findViewById(R.id.layout_week_days)

        // There are 6 rows of days:
        val rows = mutableListOf<View>()
        for (i in 0 until 6) {
            val rowName = "layout_week_row_$i"
            // Row ids are looked up by name, so the layout must define layout_week_row_0 to
            // layout_week_row_5.
            val rowID = resources.getIdentifier(rowName, "id", context.packageName)
            val row = findViewById<View>(rowID)
            rows.add(row)
        }
        _weekRows = rows

        // There are 7 days per row, 42 cells in total:
        val dayButtons = mutableListOf<CalendarDayButton>()
        (0 until 42).forEach { i ->
            val button = "rb_calendar_day_$i".run {
                val buttonID = resources.getIdentifier(this, "id", context.packageName)
                findViewById<CalendarDayButton>(buttonID)
            }
            // selectDayButton uses this index to derive weekIndex.
            button.index = i
            button.setOnClickListener { view ->
                view as CalendarDayButton
                selectDayButton(view)
            }
            dayButtons.add(button)
        }

        // -1 means no week is chosen yet. refreshDayButtons later replaces it with today's row or
        // 0.
        _weekIndex = -1
        _dayButtons = dayButtons

        updateWeekdayLabels()
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        layoutParams.height = rowHeight * 7
        layoutParams = layoutParams

        _weekDayRow.x = 0F
        _weekDayRow.y = 0F

        // If animated, hide all weeks but the picked one, which is placed right below
        // the weekday row; otherwise show all.
        if (animated) {
            // Collapsed state: only the row at weekIndex is visible, directly under the header.
            _weekRows.forEachIndexed { i, row ->
                if (weekIndex == i) {
                    _weekRows[i].alpha = 1F
                    _weekRows[i].y = rowHeight.toFloat()
                }
                else {
                    _weekRows[i].y = -rowHeight.toFloat()
                    _weekRows[i].alpha = 0F
                }

                _weekRows[i].x = 0F
            }
        }
        else _weekRows.forEachIndexed { i, row ->
            _weekRows[i].alpha = 1F

            // Expanded state: row i sits i + 1 row heights down, below the header.
            _weekRows[i].y = (rowHeight * (i + 1)).toFloat()
            _weekRows[i].x = 0F
        }
    }

    fun updateWeekdayLabels() {
        for (i in 0 until 7) {
            "txt_week_day_$i".let { idName ->
                resources.getIdentifier(idName, "id", context.packageName).let { id ->
                    if (App.isReady)
                        // Skipped until App.isReady. Label i takes entry i of the configured
                        // weekday names, and a missing label view is ignored.
                        findViewById<TextView>(id)?.text = AppConfigHolder.instance.getWeekdayNames()[i]
                }
            }
        }
    }

    /**
     * Checks the clicked button and unchecks any other checked button, animating each change. It
     * then records the week and date before notifying the listener.
     */
    fun selectDayButton(button: CalendarDayButton) {
        _dayButtons.forEach { b ->
            if (b == button) {
                b.isChecked = true
                b.animateCheckChange()
            }
            else if (b.isChecked) {
                b.isChecked = false
                b.animateCheckChange()
            }
        }

        // Button 23, for example, gives week 3.
        weekIndex = button.index / 7
        pickedDate = button.date

        cbDayPicked?.invoke(this, button.date)
    }

    // Returns -1 when the next week of this month is shown,
    // otherwise the week index to continue with in the next month.
    fun showNextWeek() = when {
        // Stays in this month while the next row still holds this month's days.
        weekIndex < 3  ||
        weekIndex == 3 && !lastTwoWeekBelongNextMonth  ||
        weekIndex == 4 && !lastWeekBelongNextMonth -> {
            weekRows(weekIndex + 1).run {
                alpha = 0F
                x = this@CalendarDaysView.width.toFloat()
                y = rowHeight.toFloat()
                animate().x(0F).alpha(1F).setDuration(250).start()
            }
            weekRows(weekIndex).animate()
                .x(-width.toFloat())
                .setDuration(250)
                .start()
            weekIndex += 1
            -1
        }

        // When next month's 1st starts a row, the step lands on that month's row 0. Otherwise the
        // current row also holds next month's first days, so it becomes next month's row 0 and the
        // next week is row 1.
        lastDayAlign -> 0

        else         -> 1
    }

    // Returns -1 when the previous week of this month is shown,
    // otherwise the week index to continue with in the previous month.
    fun showPrevWeek() = when {
        // Row 0 counts as this month's only when it starts on the 1st. From row 1 otherwise, the
        // step goes to the previous month.
        weekIndex > 1  ||
        weekIndex == 1 && firstDayAlign -> {
            weekRows(weekIndex - 1).run {
                alpha = 0F
                x = -this@CalendarDaysView.width.toFloat()
                y = rowHeight.toFloat()
                animate().x(0F).alpha(1F).setDuration(200).start()
            }
            weekRows(weekIndex).animate()
                .x(width.toFloat())
                .setDuration(200)
                .start()
            weekIndex -= 1
            -1
        }

        // Reached from row 0 only. The previous month then ends in the last column: 28 days fill
        // rows 0 to 3 exactly, and a longer month reaches row 4. When this month starts mid-row,
        // the else branch returns the previous month's row holding cell 0's date. With cell 0 on
        // the 29th, (43 - 29) / 7 = 2, and 6 - 2 = 4.
        firstDayAlign -> {
            val firstMonth = (_firstDateOfMonth.clone() as Calendar)
                .apply { add(Calendar.MONTH, -1) }
            if (firstMonth.getActualMaximum(Calendar.DATE) == 28) 3 else 4
        }

        // Derived from the day of month shown in the first cell
        else -> 6 - (43 - _dayButtons[0].date[Calendar.DATE]) / 7
    }

    private fun weekRows(index: Int): View = _weekRows[index]

    fun refreshDayButtons() {
        // Calendar.SUNDAY is 1, so cell i lies (i + 1 - firstDayOfWeek) days from the 1st. For a
        // month starting on Wednesday (4), cell 0 is three days before the 1st and cell 3 is the
        // 1st.
        val firstDayOfWeek = _firstDateOfMonth[Calendar.DAY_OF_WEEK]
        _dayButtons.forEachIndexed { i, button ->
            val buttonPos = i + 1

            val date = (firstDayOfMonth.clone() as Calendar).apply {
                add(Calendar.DAY_OF_YEAR, buttonPos - firstDayOfWeek)
            }

            button.setThisMonth(date[Calendar.MONTH] == _firstDateOfMonth[Calendar.MONTH])
            // A cell is checked only when compareDays returns 0 against pickedDate. With no picked
            // date, no cell is checked.
            button.isChecked = pickedDate?.let { compareDays(date, it) } == 0
            button.date = date

            // When today appears in the grid, the visible week moves to its row, overriding any
            // earlier weekIndex.
            if (button.isToday)
                weekIndex = i / 7
        }
        // Replaces the initial -1 when today is not shown; an earlier valid week is kept.
        if (weekIndex < 0) weekIndex = 0
    }

    fun setPickedDate(date: Calendar) {
        pickedDate = date
        // Refreshing re-applies the checked state for the new date across all 42 cells.
        refreshDayButtons()
    }
}

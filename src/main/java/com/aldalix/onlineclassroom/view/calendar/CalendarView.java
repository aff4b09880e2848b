/*
 * Shows a calendar of one month or one week at a time by rotating three CalendarDaysView pages
 * inside a view flipper, with previous, next and today buttons, a month title and an optional
 * picked-date title. Button clicks go through moveNext or movePrev to showNextMonth or
 * showPrevMonth, which animate the flipper, advance currIndex around the ring of pages, refill the
 * page that became the new neighbour, retitle and report the new month through cbMonthChanged. Day
 * taps from any page arrive in selectDate, which stores the picked date, may flip the month, syncs
 * the other pages, retitles and reports through cbDayPicked. An optional drawer toggle switches
 * week mode, and weekAnimator resizes the flipper between two and seven rows. onFinishInflate must
 * run before any other method because it creates ui and daysViews, and rowHeight stays zero until
 * the first layout pass.
 */
package com.aldalix.onlineclassroom.view.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.aldalix.onlineclassroom.R;

import app.binding.CalendarViewBinding;

import app.util.AnimatorExtensionsKt;
import app.util.DateUtilsKt;
import app.util.ViewExtensionsKt;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

public final class CalendarView extends LinearLayout {
    public CalendarViewBinding ui;
    /**
     * Ring of exactly three pages: the one at currIndex is visible, and the others hold the months
     * before and after it.
     */
    public List<CalendarDaysView> daysViews;
    public boolean weekMode;
    /**
     * Invoked with this view and the picked date at the end of selectDate; cleared on detach, so
     * it must be set again after reattaching.
     */
    public Function2 cbDayPicked;
    /**
     * Invoked with this view and a copy of the first day of the newly shown month after each month
     * flip.
     */
    public Function2 cbMonthChanged;
    /**
     * Private copy of the picked date; setPickedDate and getPickedDate clone on the way in and
     * out, so callers never share this object through them.
     */
    public Calendar _pickedDate = Calendar.getInstance();
    /**
     * Lets onLayout measure rowHeight and set the initial mode only once, on the first layout
     * pass.
     */
    public boolean layoutSized;
    public int currIndex;
    /**
     * One seventh of the first measured flipper height, e.g. a 700 px flipper gives 100 px rows.
     */
    public int rowHeight;
    /**
     * Progress runs from 1 to 0 over 250 ms on start() and from 0 to 1 on reverse(); each frame
     * reaches setAnimationProgress through the listener added in the constructors.
     */
    public final ValueAnimator weekAnimator = ValueAnimator.ofFloat(1f, 0f)
            .setDuration(250);

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor registers this same listener, so each animated frame resizes the
        // flipper whichever constructor inflated the view.
        weekAnimator.addUpdateListener(animation -> {
            final Object value = animation.getAnimatedValue();
            if (value instanceof Float) {
                final float progress = (float) value;
                setAnimationProgress(progress);
            }
        });
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekAnimator.addUpdateListener(animation -> {
            final Object value = animation.getAnimatedValue();
            if (value instanceof Float) {
                final float progress = (float) value;
                setAnimationProgress(progress);
            }
        });
    }

    public CalendarView(Context context) {
        super(context);
        weekAnimator.addUpdateListener(animation -> {
            final Object value = animation.getAnimatedValue();
            if (value instanceof Float) {
                final float progress = (float) value;
                setAnimationProgress(progress);
            }
        });
    }

    private static void onTodayClick(
            final CalendarView calendarView
    ) {
        calendarView.goToToday();
    }

    private static void onNextClick(
            final CalendarView calendarView
    ) {
        calendarView.moveNext();
    }

    private static void onPrevClick(
            final CalendarView calendarView
    ) {
        calendarView.movePrev();
    }

    /**
     * Factory for the month-title switcher's two children; removing the default minimum height,
     * background and padding leaves only the text visible.
     */
    private static View createEmptyButton(
            final CalendarView calendarView) {
        final Button b = new Button(calendarView.getContext());
        b.setMinHeight(0);
        b.setBackground(null);
        b.setPadding(0, 0, 0, 0);
        return b;
    }

    /**
     * Factory for the picked-date switcher's children, with 12 sp text and no background.
     */
    private static View createEmptyTextView(
            final CalendarView calendarView) {
        final TextView t = new TextView(calendarView.getContext());
        t.setBackground(null);
        t.setTextSize(12f);
        return t;
    }

    private CalendarDaysView getCurrDaysView() {
        return daysViews.get(currIndex);
    }

    private CalendarDaysView getNextDaysView() {
        return daysViews.get((currIndex + 1) % daysViews.size());
    }

    private CalendarDaysView getPrevDaysView() {
        // Adding the size before the modulo keeps the index non-negative: with currIndex 0 and
        // three pages this gives (0 + 3 - 1) % 3 = 2.
        return daysViews.get((currIndex + daysViews.size() - 1) % daysViews.size());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cbDayPicked = null;
        cbMonthChanged = null;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Every other method dereferences ui, so binding must happen here before any of them run.
        ui = CalendarViewBinding.bind(this);

        ui.txtSwitcherCurrent.setFactory(() -> createEmptyButton(this));
        // The picked-date switcher and the drawer toggle may be absent from the layout, hence the
        // null checks here and in later methods.
        if (ui.txtSwitcherPickedDate != null) ui.txtSwitcherPickedDate.setFactory(
                () -> createEmptyTextView(this));

        if (ui.txtSwitcherPickedDate != null) ui.txtSwitcherPickedDate.setPadding(0, 0, 0, 0);

        ViewExtensionsKt.setClickListener(ui.btnGoToPrev, v -> {
            onPrevClick(this);
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setClickListener(ui.btnGoToNext, v -> {
            onNextClick(this);
            return Unit.INSTANCE;
        });
        ViewExtensionsKt.setClickListener(ui.btnGoToToday, v -> {
            onTodayClick(this);
            return Unit.INSTANCE;
        });

        // This order defines the ring that currIndex, the prev/next getters and the month flips
        // walk through.
        daysViews = CollectionsKt.listOf(
                ui.layoutCalendar0.getRoot(),
                ui.layoutCalendar1.getRoot(),
                ui.layoutCalendar2.getRoot()
        );
        for (final CalendarDaysView v : daysViews) {
            // Every page reports its taps back here, so all selection logic lives in selectDate.
            v.setCbDayPicked((vv, date) -> {
                onDayPicked(this, (CalendarDaysView) vv, (Calendar) date);
                return Unit.INSTANCE;
            });
        }
        // User toggling switches week mode with animation rather than an instant resize.
        if (ui.drawerToggle != null) ui.drawerToggle.setOnPressedCheckedChangeListener((button, checked) -> {
            setWeekMode((Boolean) checked, false);
            return Unit.INSTANCE;
        });
        // With a toggle present the view starts in week mode, resized at once; rowHeight is still
        // zero here, so onLayout repeats the sizing once heights are known.
        if (ui.drawerToggle != null) setWeekMode(true, true);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!layoutSized) {
            layoutSized = true;
            // The flipper height is divided into seven rows, matching the seven-row full height in
            // setAnimationProgress.
            rowHeight = ui.flipper.getHeight() / 7;
            for (final CalendarDaysView v : daysViews) {
                v.setRowHeight(rowHeight);
            }
            if (ui.drawerToggle != null) {
                // end() jumps the animator to its final value of 0, so the listener resizes the
                // flipper to two rows now that rowHeight is known.
                weekAnimator.end();
                for (final CalendarDaysView v : daysViews) {
                    v.setAnimated(true);
                }
                ui.drawerToggle.setChecked(true);
            }
        }
    }

    public final Function2 getCbDayPicked() {
        return cbDayPicked;
    }

    public final void setCbDayPicked(
            final Function2 cbDayPicked) {
        this.cbDayPicked = cbDayPicked;
    }

    public final Function2 getCbMonthChanged() {
        return cbMonthChanged;
    }

    public final void setCbMonthChanged(
            final Function2 cbMonthChanged) {
        this.cbMonthChanged = cbMonthChanged;
    }

    public final void setPickedDate(final Calendar v) {
        // All pages receive the same clone, and the title changes without animation.
        this._pickedDate = (Calendar) v.clone();
        for (final CalendarDaysView i : daysViews) {
            i.setPickedDate(this._pickedDate);
        }
        updateDateTitle();
    }

    public final Calendar getPickedDate() {
        return (Calendar) this._pickedDate.clone();
    }

    public final void setCurrDisplayedMonth(final Calendar v) {
        // Only the current page takes the given date; both neighbours are derived from it, so the
        // ring stays consecutive, and no month callback fires.
        getCurrDaysView().setFirstDayOfMonth(((Calendar) v.clone()));
        getPrevDaysView().setFirstDayOfMonth(getCurrDaysView().getFirstDateOfPrevMonth());
        getNextDaysView().setFirstDayOfMonth(getCurrDaysView().getFirstDateOfNextMonth());
        slideMonth();
    }

    public final Calendar getCurrDisplayedMonth() {
        return (Calendar) getCurrDaysView().getFirstDayOfMonth().clone();
    }

    /**
     * Keys must be yyyy-MM-dd strings; a day is busy only when its key is present with a count
     * above zero, so a missing key or a count of 0 clears it.
     */
    public final void setBusyDays(
            final Map<String, Integer> map
    ) {
        for (final CalendarDaysView v : daysViews) {
            for (final CalendarDayButton b : v.getDayButtons()) {
                final String s = DateUtilsKt.formatCalendar(b.getDate(), "yyyy-MM-dd");
                b.setBusy(map.containsKey(s) && ((Number) MapsKt.getValue(map, s)).intValue() > 0);
            }
        }
    }

    private static void onDayPicked(
            final CalendarView calendarView,
            final CalendarDaysView vv,
            final Calendar date
    ) {
        calendarView.selectDate(vv, date);
    }

    public final void selectDate(
            final CalendarDaysView v, final Calendar date
    ) {
        // The old date is kept only to choose the title animation direction below.
        final Calendar oldDate = (Calendar) this._pickedDate.clone();
        this._pickedDate = (Calendar) date.clone();
        if (!weekMode) {
            // In month mode, tapping a day that belongs to an adjacent month flips to that month
            // by simulating the arrow click, so the same movePrev or moveNext path runs; only
            // results of -1 and 1 flip.
            int rc = DateUtilsKt.compareMonths(date, getCurrDaysView().getFirstDayOfMonth());
            if (rc == -1) {
                ui.btnGoToPrev.callOnClick();
            } else if (rc == 1) {
                ui.btnGoToNext.callOnClick();
            }
        }
        for (final CalendarDaysView other : daysViews) {
            // The tapping page is skipped; every other page is told the new date.
            if (other != v) other.setPickedDate(date);
        }
        updateDateTitle(DateUtilsKt.compareDays(oldDate, this._pickedDate));
        // The callback receives the stored field itself, not a clone.
        if (cbDayPicked != null) cbDayPicked.invoke(this, this._pickedDate);
    }

    public final void setWeekMode(final boolean v, final boolean fitNow) {
        weekMode = v;
        // fitNow sets the size immediately; otherwise the animator plays forward for week mode and
        // backward for month mode.
        if (fitNow && v) {
            setAnimationProgress(1f);
        } else if (fitNow) {
            setAnimationProgress(0f);
        } else if (v) {
            weekAnimator.start();
        } else {
            weekAnimator.reverse();
        }

        for (final CalendarDaysView daysView : daysViews) {
            daysView.setAnimated(v);
        }
    }

    // Resizes the flipper between two rows (progress 0) and seven rows (progress 1).
    public final void setAnimationProgress(float progress) {
        // The int cast truncates, so height moves in whole rows: rowHeight 100 and progress 0.5
        // give 2 + 2.5 = 4.5, cast to 4, so 400 px.
        ViewExtensionsKt.setHeight(ui.flipper, rowHeight * (int) (2 + 5 * progress));
        getCurrDaysView().setRowOffsets(progress);
    }

    public final void showNextMonth() {
        // Captured before currIndex moves: after the advance this page becomes the new next page
        // and is refilled with the month after the new current one.
        CalendarDaysView nextPrevDaysView = getPrevDaysView();

        ui.flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right));
        ui.flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.leave_to_left));
        // When the outgoing page finishes animating, the navigation buttons and the toggle are
        // enabled again.
        AnimatorExtensionsKt.toAnimationBuilder(ui.flipper.getOutAnimation())
                .setOnAnimationEnd((anim -> {
                    if (ui.drawerToggle != null) ui.drawerToggle.setEnabled(true);

                    ui.btnGoToNext.setEnabled(true);
                    ui.btnGoToPrev.setEnabled(true);
                    ui.btnGoToToday.setEnabled(true);
                    return Unit.INSTANCE;
                }))
                .build();
        ui.flipper.showNext();

        // With three pages and currIndex 2 this wraps to 0.
        currIndex = (currIndex + 1) % daysViews.size();
        nextPrevDaysView.setFirstDayOfMonth(getCurrDaysView().getFirstDateOfNextMonth());
        slideMonth(1);

        if (cbMonthChanged != null) cbMonthChanged.invoke(this, getCurrDisplayedMonth());
    }

    public final void showPrevMonth() {
        // Mirror of showNextMonth: this page becomes the new previous page after currIndex steps
        // back.
        CalendarDaysView prevNextDaysView = getNextDaysView();

        ui.flipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_left));
        ui.flipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.leave_to_right));
        AnimatorExtensionsKt.toAnimationBuilder(ui.flipper.getOutAnimation())
                .setOnAnimationEnd((anim -> {
                    if (ui.drawerToggle != null) ui.drawerToggle.setEnabled(true);

                    ui.btnGoToNext.setEnabled(true);
                    ui.btnGoToPrev.setEnabled(true);
                    ui.btnGoToToday.setEnabled(true);
                    return Unit.INSTANCE;
                }))
                .build();
        ui.flipper.showPrevious();

        currIndex = (currIndex + daysViews.size() - 1) % daysViews.size();
        prevNextDaysView.setFirstDayOfMonth(getCurrDaysView().getFirstDateOfPrevMonth());
        slideMonth(-1);

        if (cbMonthChanged != null) cbMonthChanged.invoke(this, getCurrDisplayedMonth());
    }

    public final void movePrev() {
        if (!weekMode) {
            showPrevMonth();
        } else {
            // A result of -1 means no month flip happens; any other value is passed as the week
            // index to the previous page before flipping to it.
            final int prevWeekIndex = getCurrDaysView().showPrevWeek();
            if (prevWeekIndex != -1) {
                getPrevDaysView().setWeekIndex(prevWeekIndex);
                showPrevMonth();
            }
        }
    }

    public final void moveNext() {
        if (!weekMode) {
            showNextMonth();
        } else {
            // Same protocol as movePrev, with the next page receiving the week index.
            final int nextWeekIndex = getCurrDaysView().showNextWeek();
            if (nextWeekIndex != -1) {
                getNextDaysView().setWeekIndex(nextWeekIndex);
                showNextMonth();
            }
        }
    }

    public final void goToToday() {
        final Calendar today = Calendar.getInstance();
        // When today is in an earlier month, the current page is first set to the month after
        // today, so the backward flip lands on today's month with a leftward animation; the
        // later-month case mirrors this. In the same month no flip happens and no month callback
        // fires.
        int rc = DateUtilsKt.compareMonths(today, getCurrDaysView().getFirstDayOfMonth());
        if (rc == -1) {
            Calendar d2 = (Calendar) today.clone();
            d2.add(Calendar.MONTH, 1);

            getCurrDaysView().setFirstDayOfMonth(d2);
            getPrevDaysView().setFirstDayOfMonth(getCurrDaysView().getFirstDateOfPrevMonth());
            getNextDaysView().setFirstDayOfMonth(getCurrDaysView().getFirstDateOfNextMonth());

            showPrevMonth();
        } else if (rc == 1) {
            Calendar d2 = (Calendar) today.clone();
            d2.add(Calendar.MONTH, -1);

            getCurrDaysView().setFirstDayOfMonth(d2);
            getPrevDaysView().setFirstDayOfMonth(getCurrDaysView().getFirstDateOfPrevMonth());
            getNextDaysView().setFirstDayOfMonth(getCurrDaysView().getFirstDateOfNextMonth());

            showNextMonth();
        }
        // The picked date always becomes today, titled without animation.
        setPickedDate(today);
    }

    /**
     * A positive direction slides the new title in from the bottom, a negative one from the top,
     * and 0 replaces it without animation; the text uses the yyyy_mm string resource as its
     * pattern.
     */
    public final void slideMonth(int direction) {
        if (direction > 0) {
            ui.txtSwitcherCurrent.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_bottom));
            ui.txtSwitcherCurrent.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.leave_to_top));
        } else if (direction < 0) {
            ui.txtSwitcherCurrent.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_top));
            ui.txtSwitcherCurrent.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.leave_to_bottom));
        } else {
            ui.txtSwitcherCurrent.setInAnimation(null);
            ui.txtSwitcherCurrent.setOutAnimation(null);
        }

        String formatted = DateUtilsKt.formatCalendarWithResource(getCurrDaysView().getFirstDayOfMonth(), getResources(), R.string.yyyy_mm);
        ui.txtSwitcherCurrent.setText(formatted);
    }

    /**
     * The direction comes from compareDays(old, new); a positive value slides the new date in from
     * the top, the opposite of slideMonth. Nothing happens when the layout has no picked-date
     * switcher.
     */
    public final void updateDateTitle(int direction) {
        final TextSwitcher switcher = ui.txtSwitcherPickedDate;
        if (switcher != null) {
            if (direction > 0) {
                switcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_top));
                switcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.leave_to_bottom));
            } else if (direction < 0) {
                switcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_bottom));
                switcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.leave_to_top));
            } else {
                switcher.setInAnimation(null);
                switcher.setOutAnimation(null);
            }

            String format = getResources().getString(R.string.yyyy_mm_dd);
            switcher.setText(DateUtilsKt.formatCalendar(this._pickedDate, format));
        }
    }

    /**
     * Used when the date is set programmatically, so the title changes without animation.
     */
    private void updateDateTitle() {
        updateDateTitle(0);
    }

    /**
     * Used after programmatic month changes, so the title changes without animation.
     */
    private void slideMonth() {
        slideMonth(0);
    }
}

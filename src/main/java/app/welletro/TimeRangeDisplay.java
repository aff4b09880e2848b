/*
 * Formats a start/end pair into a string held in a lazily created live value. Callers set the
 * calendars and the all-day flag, then call updateDisplay, which picks one of three formats. Both
 * calendars start at the construction moment.
 */
package app.welletro;

import app.animation.MutableLiveValue;
import app.util.DateUtilsKt;

import java.util.Calendar;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

public final class TimeRangeDisplay {
  public Calendar startTime;
  public Calendar endTime;
  public boolean allDay;
  /**
   * The live value is built only on the first getDisplayState call.
   */
  public final Lazy displayState$delegate = LazyKt.lazy(new Function0() {
    @Override
    public final MutableLiveValue invoke() {
      return new MutableLiveValue("");
    }

  });

  public final MutableLiveValue getDisplayState() {
    return (MutableLiveValue)this.displayState$delegate.getValue();
  }

  public final void setStartTime(Calendar startTime) {
    this.startTime = startTime;
  }

  public final void setEndTime(Calendar endTime) {
    this.endTime = endTime;
  }

  public final void setAllDay(boolean allDay) {
    this.allDay = allDay;
  }

  public final void updateDisplay() {
    String text;
    // An all-day range shows only the start date, and endTime is not read.
    if (allDay) {
      text = DateUtilsKt.formatCalendar(startTime, "yyyy-MM-dd");
    } else if (DateUtilsKt.compareDays(startTime, endTime) == 0) {
      text = DateUtilsKt.formatCalendar(startTime, "yyyy-MM-dd HH:mm") + " ~ " + DateUtilsKt.formatCalendar(endTime, "HH:mm");
    } else {
      text = DateUtilsKt.formatCalendar(startTime, "yyyy-MM-dd HH:mm") + " ~ " + DateUtilsKt.formatCalendar(endTime, "yyyy-MM-dd HH:mm");
    }

    this.getDisplayState().updateValue(text);
  }

  public TimeRangeDisplay() {
    this.startTime = Calendar.getInstance();
    this.endTime = Calendar.getInstance();
  }
}

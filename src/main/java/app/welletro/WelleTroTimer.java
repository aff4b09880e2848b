/*
 * Shows a colour and a text about a class period, refreshed on each tick of a CountdownTimer.
 * startTicker makes each tick call updateTime. updateTime compares now with restStart, restEnd and
 * dayEnd, posts a colour and a label into TimerStates, and resets the ticker once nothing is left
 * to count. Callers set the calendars and the finished flag beforehand. Colours and labels are
 * read from resources lazily on first use.
 */
package app.welletro;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import app.animation.CountdownTimer;
import app.animation.TrackingLiveData;
import app.util.DateUtilsKt;

import java.util.Calendar;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;

public final class WelleTroTimer {
  public final CountdownTimer ticker;
  public final TimerStates states;
  /**
   * Index 0 is the txt_unselected colour and index 1 is red. The labels list holds five strings,
   * from time_over at 0 to over_one_day at 4.
   */
  public final Lazy colors$delegate;
  public final Lazy labels$delegate;
  public Calendar restStart;
  public Calendar restEnd;
  public Calendar dayEnd;
  /**
   * When true, the next tick clears the text and stops the ticker.
   */
  public boolean finished;

  public final App getApp() {
    return App.Companion.getInstance();
  }

  public final TrackingLiveData getTextFlow() {
    return this.states.getEmptyState().asTrackingLiveData();
  }

  public final TrackingLiveData getColorFlow() {
    return this.states.getZeroState().asTrackingLiveData();
  }

  public final List<Integer> getColors() {
    return (List)this.colors$delegate.getValue();
  }

  public final List<String> getLabels() {
    return (List)this.labels$delegate.getValue();
  }

  public final void setRestStart(Calendar restStart) {
    this.restStart = restStart;
  }

  public final void setRestEnd(Calendar restEnd) {
    this.restEnd = restEnd;
  }

  public final void setDayEnd(Calendar dayEnd) {
    this.dayEnd = dayEnd;
  }

  public final void setFinished(boolean finished) {
    this.finished = finished;
  }

  public final CountdownTimer startTicker() {
    CountdownTimer ticker = this.ticker;
    // The tick argument is ignored, so all state changes happen in updateTime.
    Function1 onTick = new Function1() {
      @Override
      public Object invoke(Object it) {
        WelleTroTimer.this.updateTime();
        return Unit.INSTANCE;
      }
    };
    return CountdownTimer.scheduleOnTimerDefault(ticker, 1000L, 0L, onTick, 2, null);
  }

  public final void stopTicker() {
    // This is the same reset that updateTime uses to stop itself.
    this.ticker.resetTimer();
  }

  /**
   * clear() zeroes every field before hour, minute and second are set from the span. For example,
   * 3 725 000 ms gives 1, 2 and 5, formatted "01:02:05".
   */
  private static Calendar spanCalendar(long span) {
    Calendar c = Calendar.getInstance();
    c.clear();
    c.set(Calendar.HOUR_OF_DAY, (int) (span / 3600000L));
    c.set(Calendar.MINUTE, (int) (span / 60000L % 60L));
    c.set(Calendar.SECOND, (int) (span / 1000L % 60L));
    return c;
  }

  public final void updateTime() {
    // The ticker runs on its timer thread: the texts and colours reach the screen through posts.
    Calendar time = Calendar.getInstance();
    // A finished class blanks the text and posts no colour.
    if (this.finished) {
      this.states.getEmptyState().postUpdate("");
      this.ticker.resetTimer();
    } else if (this.dayEnd.compareTo(this.restEnd) > 0) {
      this.states.getZeroState().postUpdate(this.getColors().get(0));
      this.states.getEmptyState().postUpdate(this.getLabels().get(0));
      this.ticker.resetTimer();
    } else {
      int color;
      // The colour turns red only at or after restEnd.
      if (time.compareTo(this.restStart) < 0) {
        color = this.getColors().get(0).intValue();
      } else if (time.compareTo(this.restEnd) < 0) {
        color = this.getColors().get(0).intValue();
      } else {
        color = this.getColors().get(1).intValue();
      }

      this.states.getZeroState().postUpdate(color);
      StringBuilder builder = new StringBuilder();
      String label;
      // From here on, time holds the distance to or from the start rather than a date
      if (time.compareTo(this.restStart) < 0) {
        // Before the start, this counts down to restStart. Start 10:00 and now 9:55 give 300 000
        // ms, shown as "05:00".
        time.setTimeInMillis(this.restStart.getTimeInMillis() - time.getTimeInMillis());
        label = this.getLabels().get(1);
      } else if (time.compareTo(this.restEnd) < 0) {
        // During the class, this is the time elapsed since restStart. Start 10:00 and now 10:20
        // give 1 200 000 ms, shown as "20:00".
        time.setTimeInMillis(time.getTimeInMillis() - this.restStart.getTimeInMillis());
        label = this.getLabels().get(2);
      } else {
        // After restEnd, the span is still measured from restStart, not from restEnd.
        time.setTimeInMillis(time.getTimeInMillis() - this.restStart.getTimeInMillis());
        label = this.getLabels().get(3);
      }

      StringBuilder prefixed = builder.append(label).append(' ');
      String duration;
      // Above 86 400 000 ms (one day), the over-one-day label replaces the time. From 3 600 000
      // ms (one hour), hours are added to the format.
      if (time.getTimeInMillis() > 86400000L) {
        duration = this.getLabels().get(4);
      } else if (time.getTimeInMillis() >= 3600000L) {
        duration = DateUtilsKt.formatCalendar(spanCalendar(time.getTimeInMillis()), "HH:mm:ss");
      } else {
        duration = DateUtilsKt.formatCalendar(spanCalendar(time.getTimeInMillis()), "mm:ss");
      }

      String text = prefixed.append(duration).toString();
      this.states.getEmptyState().postUpdate(text);
      // Calendar.getInstance() re-reads the clock because time now holds a span. The ticker stops
      // only when the span is over a day and the class has ended.
      if (time.getTimeInMillis() > 86400000L && Calendar.getInstance().compareTo(this.restEnd) >= 0) {
        this.ticker.resetTimer();
      }
    }

  }

  public WelleTroTimer() {
    this.states = new TimerStates();
    this.restStart = Calendar.getInstance();
    this.restEnd = Calendar.getInstance();
    this.dayEnd = Calendar.getInstance();
    this.ticker = new CountdownTimer();
    this.colors$delegate = LazyKt.lazy(new Function0() {
      @Override
      public final List<Integer> invoke() {
        return CollectionsKt.listOf(new Integer[]{ContextCompat.getColor(WelleTroTimer.this.getApp(), R.color.txt_unselected), ContextCompat.getColor(WelleTroTimer.this.getApp(), R.color.red)});
      }

    });
    this.labels$delegate = LazyKt.lazy(new Function0() {
      @Override
      public final List<String> invoke() {
        return CollectionsKt.listOf(new String[]{WelleTroTimer.this.getApp().getString(R.string.time_over), WelleTroTimer.this.getApp().getString(R.string.time_from_the_start_of_class), WelleTroTimer.this.getApp().getString(R.string.time_of_class_started), WelleTroTimer.this.getApp().getString(R.string.time_of_class_ended), WelleTroTimer.this.getApp().getString(R.string.over_one_day)});
      }
    });
  }
}

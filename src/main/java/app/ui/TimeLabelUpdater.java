package app.ui;

import android.widget.TextView;

import app.binding.FragmentSettingsBinding;
import app.animation.CountdownTimer;
import app.util.DateUtilsKt;

import com.aldalix.onlineclassroom.App;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Timer callback that writes how long eye-care mode has been on into the label, choosing the
 * format by the elapsed time.
 */
final class TimeLabelUpdater extends Lambda implements Function1 {

    private final Calendar calendar;
    private final FragmentSettingsBinding binding;
    private final String secondsFormat;
    private final String minutesFormat;
    private final String hoursFormat;

    public TimeLabelUpdater(Calendar date, FragmentSettingsBinding ui, String format1, String format2, String format3) {
        super(1);
        this.calendar = date;
        this.binding = ui;
        this.secondsFormat = format1;
        this.minutesFormat = format2;
        this.hoursFormat = format3;
    }

    @Override
    public Object invoke(Object o) {
        updateTime((CountdownTimer) o);
        return Unit.INSTANCE;
    }

    private void updateTime(CountdownTimer timer) {
        long startTs = App.Companion.getEyeCareStartTime();
        long currentTs = System.currentTimeMillis();
        long elapsed = currentTs - startTs;

        // The elapsed duration is set into the Calendar's fields, so the format picks out its
        // hours, minutes and seconds whatever the time zone.
        calendar.clear();
        calendar.set(Calendar.HOUR_OF_DAY, (int) (elapsed / 3600000L));
        calendar.set(Calendar.MINUTE, (int) (elapsed / 60000L % 60L));
        calendar.set(Calendar.SECOND, (int) (elapsed / 1000L % 60L));

        TextView displayView = binding.txtEyeCareMode;

        String text;
        // For example, 45,000 ms uses the seconds format and 120,000 ms the minutes format. The
        // hours format starts at 3,600,000 ms, which is 60 min.
        if (elapsed < 60000L) {
            text = DateUtilsKt.formatCalendar(calendar, secondsFormat);
        } else if (elapsed < 3600000L) {
            text = DateUtilsKt.formatCalendar(calendar, minutesFormat);
        } else {
            text = DateUtilsKt.formatCalendar(calendar, hoursFormat);
        }

        // The binding is held from the time of scheduling; every tick writes to that view.
        displayView.setText(text);
    }
}

package app.util;

import android.content.res.Resources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtilsKt {
    // Compares by year, then by month: 1 if later, -1 if earlier, 0 if the same month.
    public static final int compareMonths(Calendar calendar, Calendar other) {
        int result = 1;
        // The year difference decides first, and the month is only compared when the years are
        // equal. January 2024 against December 2023 gives year 1, so the result is 1 even though
        // month is -11.
        int year = calendar.get(Calendar.YEAR) - other.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) - other.get(Calendar.MONTH);
        if (year <= 0) {
            if (year >= 0) {
                if (month > 0) {
                    return result;
                }

                if (month >= 0) {
                    return 0;
                }
            }

            result = -1;
        }

        return result;
    }

    // Compares by year, then by day of year: 1 if later, -1 if earlier, 0 if the same day.
    public static final int compareDays(Calendar calendar, Calendar other) {
        int result = 1;
        int year = calendar.get(Calendar.YEAR) - other.get(Calendar.YEAR);
        // Day of year is only meaningful within one year, which is why the year is checked first.
        // 1 January 2024 against 31 December 2023 gives 1.
        int day = calendar.get(Calendar.DAY_OF_YEAR) - other.get(Calendar.DAY_OF_YEAR);
        if (year <= 0) {
            if (year >= 0) {
                if (day > 0) {
                    return result;
                }

                if (day >= 0) {
                    return 0;
                }
            }

            result = -1;
        }

        return result;
    }

    public static final boolean isThisWeek(Calendar calendar) {
        Calendar today = Calendar.getInstance();
        // The week runs from the first day of week of the default locale, at midnight in the default
        // time zone of Calendar.getInstance(), which may differ from this calendar's own settings.
        Calendar start = (Calendar) today.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - start.getFirstDayOfWeek() + 7) % 7));
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 7);
        long time = calendar.getTimeInMillis();
        return time >= start.getTimeInMillis() && time < end.getTimeInMillis();
    }

    // Falls back to "yyyy_MM_dd" when the format resource can't be read.
    public static final String formatCalendarWithResource(Calendar calendar, Resources resources, int formatStringRes) {
        String format;

        try {
            format = resources.getString(formatStringRes);
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback pattern separates the fields with underscores, for example
            // "2024_03_07".
            format = "yyyy_MM_dd";
        }

        // Locale.ROOT keeps digits and names the same on every device. The instant is formatted in
        // the default time zone, not in the calendar's own zone.
        return (new SimpleDateFormat(format, Locale.ROOT)).format(calendar.getTime());
    }

    public static final String formatCalendar(Calendar calendar, String format) {
        return (new SimpleDateFormat(format, Locale.ROOT)).format(calendar.getTime());
    }

    public static final Calendar parseDateInto(Calendar calendar, String format, String dateString) throws ParseException {
        // Unparseable text throws ParseException and leaves the calendar unchanged. On success the
        // calendar is changed in place and also returned.
        Date date = (new SimpleDateFormat(format, Locale.ROOT)).parse(dateString);
        if (date != null) {
            calendar.setTime(date);
        }

        return calendar;
    }

    // Returns an empty string when the format resource can't be read.
    public static final String formatDateWithResource(Date date, Resources resources, int formatStringRes) {
        String format;

        try {
            format = resources.getString(formatStringRes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return (new SimpleDateFormat(format, Locale.ROOT)).format(date);
    }

    public static final String formatDate(Date date, String format) {
        return (new SimpleDateFormat(format, Locale.ROOT)).format(date);
    }
}

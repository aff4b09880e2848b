/*
 * Calendar helpers that parse and format with root-locale patterns. They compare by month or by
 * day while ignoring finer fields, and test whether a time falls in the current week.
 */
package com.aldalix.classextend

import android.content.res.Resources

import androidx.annotation.StringRes

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * If parse returns null, the calendar is left unchanged, and the receiver is returned for
 * chaining.
 */
fun Calendar.formFormat(format: String, dateString: String) = apply {
    with(SimpleDateFormat(format, Locale.ROOT).parse(dateString)) {
        if (this != null) this@formFormat.time = this
    }
}

fun Calendar.toFormat(format: String): String {
    return SimpleDateFormat(format, Locale.ROOT).format(time)
}

/**
 * If the pattern resource lookup throws, the fallback pattern yyyy_MM_dd is used.
 */
fun Calendar.toFormat(resources: Resources, @StringRes resId: Int): String {
    return SimpleDateFormat(try {
        resources.getString(resId)
    } catch (e: Exception) {
        e.printStackTrace()
        "yyyy_MM_dd"
    }, Locale.ROOT).format(time)
}

fun Calendar.monthCompare(other: Calendar): Int {
    val dy = get(Calendar.YEAR) - other.get(Calendar.YEAR)
    val dm = get(Calendar.MONTH) - other.get(Calendar.MONTH)
    // Returns 1, -1 or 0 by year and then by month, ignoring day and time; March 2024 against
    // January 2024 gives 1.
    return if (dy > 0 || dy == 0 && dm > 0) 1
    else if (dy < 0 || dm < 0) -1
    else 0
}

fun Calendar.dayCompare(other: Calendar): Int {
    val dy = get(Calendar.YEAR) - other.get(Calendar.YEAR)
    val dd = get(Calendar.DAY_OF_YEAR) - other.get(Calendar.DAY_OF_YEAR)
    return if (dy > 0 || dy == 0 && dd > 0) 1
    else if (dy < 0 || dd < 0) -1
    else 0
}

fun Calendar.isThisWeek(): Boolean {
    val start = Calendar.getInstance()
    start.set(Calendar.HOUR_OF_DAY, 0)
    start.set(Calendar.MINUTE, 0)
    start.set(Calendar.SECOND, 0)
    start.set(Calendar.MILLISECOND, 0)
    // Steps back to the locale's first day of the week. Adding 7 keeps the modulo non-negative:
    // with Monday (2) first and today Sunday (1), (1-2+7)%7 is 6 days back.
    start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) - start.firstDayOfWeek + 7) % 7))
    val end = start.clone() as Calendar
    end.add(Calendar.DAY_OF_MONTH, 7)
    // The range is half-open, so the first instant of next week is excluded.
    return timeInMillis >= start.timeInMillis && timeInMillis < end.timeInMillis
}

/*
 * Checks the lessons tab in Robolectric. It taps calendar day buttons found by walking the view
 * tree, then reads the visible texts or the URL that a row's button hands to WebViewActivity.
 * pickDay and openedPage fail with an AssertionError or an assertion when the expected button or
 * activity start is missing. Day offsets are relative to the real current date.
 */
package com.aldalix.onlineclassroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.activity.MainActivity;
import com.aldalix.onlineclassroom.activity.MainActivityTest;
import com.aldalix.onlineclassroom.activity.WebViewActivity;
import com.aldalix.onlineclassroom.view.calendar.CalendarDayButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** The lessons tab for the seeded member's first student, lessons seeded around today. */
@RunWith(RobolectricTestRunner.class)
public class TimetableFragmentTest {

    /** Taps the calendar's button of the day that lies the given days from today. */
    static void pickDay(MainActivity m, int days) throws Exception {
        Calendar want = Calendar.getInstance();
        // A negative offset goes back in time, and Calendar rolls over months and years. For
        // example, -7 on the 3rd lands in the previous month.
        want.add(Calendar.DAY_OF_MONTH, days);
        CalendarDayButton button = findDay(m.getWindow().getDecorView(), want);
        if (button == null) throw new AssertionError("no calendar button for " + want.getTime());
        // A zero-high button still accepts performClick, so this catches a calendar that was never
        // laid out.
        if (button.getHeight() == 0) throw new AssertionError("calendar day drawn 0 high: " + want.getTime());
        button.performClick();
        Screen.idle(2);
    }

    private static CalendarDayButton findDay(View v, Calendar want) {
        // Only buttons on screen count. Dates match on year and day of year, so the time of day is
        // ignored.
        if (v instanceof CalendarDayButton && v.isShown()) {
            Calendar d = ((CalendarDayButton) v).getDate();
            if (d.get(Calendar.YEAR) == want.get(Calendar.YEAR) && d.get(Calendar.DAY_OF_YEAR) == want.get(Calendar.DAY_OF_YEAR)) {
                return (CalendarDayButton) v;
            }
        }
        // The search is depth-first, and the first matching button in child order is returned.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CalendarDayButton b = findDay(((ViewGroup) v).getChildAt(i), want);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** Taps the row's button and returns the web page that it opened. */
    static String openedPage(MainActivity m, String button) throws Exception {
        Screen.find(m, button).performClick();
        Screen.idle(1);
        Intent next = shadowOf(m.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The page address travels in the "url" extra of the WebViewActivity intent.
        return next.getStringExtra("url");
    }

    @Test
    public void pickingADayShowsThatDaysLessons() throws Exception {
        MainActivity m = MainActivityTest.home();
        // Today's lesson range shows first. After yesterday is picked, it must give way to that
        // day's lesson.
        assertTrue(Screen.visibleTexts(m).contains("09:00~19:00"));
        pickDay(m, -1);
        List<String> texts = Screen.visibleTexts(m);
        assertTrue(texts.toString(), texts.contains("16:00~16:45"));
        assertFalse(texts.contains("09:00~19:00"));
    }

    @Test
    public void studentOpensTheOwnReplay() throws Exception {
        MainActivity m = MainActivityTest.home();
        // The replay and study report buttons belong to the lesson a week back, l5001.
        pickDay(m, -7);
        String url = openedPage(m, "btn_open_replays");
        assertTrue(url, url.contains("replay?id=l5001&studentId=s2001"));
    }

    @Test
    public void studentOpensTheStudyReport() throws Exception {
        MainActivity m = MainActivityTest.home();
        pickDay(m, -7);
        String url = openedPage(m, "btn_open_study_reports");
        assertTrue(url, url.contains("lessonNo=l5001"));
    }

    @Test
    public void studyMaterialsNameTeacherLessonAndDevice() throws Exception {
        MainActivity m = MainActivityTest.home();
        // No day is picked, so the row shown by default carries the study materials button.
        String url = openedPage(m, "btn_open_study_materials");
        assertTrue(url, url.contains("teacherId=t3001&lessonNo=l5003"));
        assertTrue(url, url.contains("studentId=s2001&device=phone"));
    }
}

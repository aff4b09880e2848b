package com.aldalix.onlineclassroom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.aldalix.onlineclassroom.activity.MemberLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * The app's start, as the README runs it: the launcher activity under Robolectric, with the stubs/ servers
 * running. Prints the screen's visible texts (an open popup's too, and the last toast) and writes
 * target/start.png. With -Dstart.do="step;step..." it first acts as a user would: "type:<view id>=<text>",
 * "click:<view id>", "select:<spinner id>=<position>", "back", "wait:<seconds>", "captcha", "sms:<view id>" (see Screen.act).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void startsToTheLoginPage() throws Exception {
        TestServers.start();
        // -Dstart.activity names another activity of the manifest to open first (as `am start` would).
        String name = System.getProperty("start.activity", MemberLoginActivity.class.getSimpleName());
        @SuppressWarnings("unchecked") Class<? extends Activity> first = (Class<? extends Activity>)
                Class.forName(MemberLoginActivity.class.getPackage().getName() + "." + name);
        Activity activity = Robolectric.buildActivity(first).setup().get();
        Screen.idle(1);
        String steps = System.getProperty("start.do", "");
        for (String step : steps.split(";")) {
            if (!step.isBlank()) activity = Screen.act(activity, step.trim());
        }
        List<String> texts = Screen.visibleTexts(activity);
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        texts.forEach(t -> System.out.println("  " + t));
        android.widget.PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("== popup");
            Screen.visibleTexts(popup.getContentView()).forEach(t -> System.out.println("  " + t));
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("== last toast: " + ShadowToast.getTextOfLatestToast());
        Screen.png(activity, new File("target/start.png"));
        // A screen is reached when the activity shows a content view, with texts or not (a web page draws none here).
        assertTrue(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
    }
}

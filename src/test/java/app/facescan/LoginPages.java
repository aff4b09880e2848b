package app.facescan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.aldalix.onlineclassroom.activity.MemberLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the login pages from the app's start, as the login tests reach them. */
public final class LoginPages {
    private static final List<ActivityController<MemberLoginActivity>> started = new ArrayList<>();

    private LoginPages() {}

    /** The app's start page (the login view model lives on across tests, as it does across pages). */
    public static Activity start() throws Exception {
        TestServers.start();
        ActivityController<MemberLoginActivity> c = Robolectric.buildActivity(MemberLoginActivity.class).setup();
        started.add(c);
        Screen.idle(0.5);
        return c.get();
    }

    /** Destroys the started pages, as leaving the app does, so that they stop observing the login. */
    public static void closeAll() {
        for (ActivityController<MemberLoginActivity> c : started) c.pause().stop().destroy();
        started.clear();
    }

    /** The start page, then the password page with the phone and password typed and the agreement ticked. */
    public static Activity passwordPage(String phone, String password) throws Exception {
        Activity a = start();
        a = Screen.act(a, "click:btn_goto_password_login");
        Screen.idle(0.5);
        a = Screen.act(a, "type:edt_phone=" + phone);
        a = Screen.act(a, "type:edt_password=" + password);
        agree(a);
        return a;
    }

    /** Ticks the agreement box (it keeps its state in the login view model across pages). */
    public static void agree(Activity a) throws Exception {
        ((CompoundButton) Screen.find(a, "checkbox_agree")).setChecked(true);
        Screen.idle(0.2);
    }

    /** Clicks and waits for the server's answer; the last activity then started, or null. */
    public static Intent clickAndWait(Activity a, String id, double seconds) throws Exception {
        Screen.find(a, id).performClick();
        Screen.idle(seconds);
        Intent last = null;
        for (Intent i; (i = shadowOf(a.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }
}

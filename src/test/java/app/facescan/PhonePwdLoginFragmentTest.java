package app.facescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.aldalix.onlineclassroom.activity.MemberLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job A1: phone and password login from the app's start, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhonePwdLoginFragmentTest {

    /** The start page, then the password page with the phone and password typed and the agreement ticked. */
    static Activity passwordPage(String phone, String password) throws Exception {
        TestServers.start();
        Activity a = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        Screen.idle(0.5);
        a = Screen.act(a, "click:btn_goto_password_login");
        Screen.idle(0.5);
        a = Screen.act(a, "type:edt_phone=" + phone);
        a = Screen.act(a, "type:edt_password=" + password);
        agree(a);
        return a;
    }

    /** Ticks the agreement box (it keeps its state in the login view model across pages). */
    static void agree(Activity a) throws Exception {
        ((CompoundButton) Screen.find(a, "checkbox_agree")).setChecked(true);
        Screen.idle(0.2);
    }

    /** Clicks and waits for the server's answer; the activity then started, or null. */
    static Intent clickAndWait(Activity a, String id, double seconds) throws Exception {
        Screen.find(a, id).performClick();
        Screen.idle(seconds);
        return shadowOf(a.getApplication()).getNextStartedActivity();
    }

    @Test
    public void seededAccountLogsInAndGoesHome() throws Exception {
        Activity a = passwordPage("13800000001", "pass1234");
        Intent home = clickAndWait(a, "btn_login", 3);
        assertEquals("com.aldalix.onlineclassroom.activity.MainActivity", home.getComponent().getClassName());
        assertEquals("Logged in", ShadowToast.getTextOfLatestToast());
        // the app holds the token that the server issued to that member
        assertEquals("m1001", TestServers.api().store.owner(App.Companion.getLoginSession().getAccessToken()));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Activity a = passwordPage("13800000001", "wrong99");
        assertNull(clickAndWait(a, "btn_login", 3));
        // the toast says the login failed, with the server's code
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Login failed[1001]"));
    }
}

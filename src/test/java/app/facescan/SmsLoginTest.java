/*
 * Runs both SMS-code login flows, starting from the password page. Each flow must end on
 * MainActivity with a session token that the test server's store maps to the expected member. The
 * code typed in is whatever TestServers recorded as the last SMS sent. So each flow must agree to
 * the terms, request a code and pass the captcha before that code is read.
 */
package app.facescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Login with an SMS code, on two pages (phone, then code: PhoneLoginPresenter and
 * SmsLoginCodeInput) and on one page (SmsLoginFragment); the captcha is answered, the code is the one the
 * API stand-in sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    @After
    public void closePages() {
        LoginPages.closeAll();
    }


    /**
     * Shared check: an intent was started, it targets MainActivity, and the saved access token
     * belongs to memId in the server's store.
     */
    static void assertHome(Intent started, String memId) throws Exception {
        assertNotNull("no page started", started);
        assertEquals("com.aldalix.onlineclassroom.activity.MainActivity", started.getComponent().getClassName());
        assertEquals(memId, TestServers.api().store.owner(App.Companion.getLoginSession().getAccessToken()));
    }

    @Test
    public void twoPagesPhoneThenCodeGoHome() throws Exception {
        Activity a = LoginPages.passwordPage("13800000002", "");
        a = Screen.act(a, "click:btn_goto_sms_login");
        a = Screen.act(a, "type:edt_phone=13800000002");
        LoginPages.agree(a);
        a = Screen.act(a, "click:btn_next_step");
        a = Screen.act(a, "captcha");
        // The one-second idle leaves time for the code request that follows the captcha, so
        // lastSmsCode returns this run's code.
        Screen.idle(1);
        // the sixth digit logs in
        ((EditText) Screen.find(a, "edt_code")).setText(TestServers.lastSmsCode());
        Screen.idle(3);
        assertHome(shadowOf(a.getApplication()).getNextStartedActivity(), "m1002");
    }

    @Test
    public void onePageGetCodeThenLogin() throws Exception {
        Activity a = LoginPages.passwordPage("13800000001", "");
        a = Screen.act(a, "click:btn_goto_sms_login_2");
        ((EditText) Screen.find(a, "edt_phone")).setText("13800000001");
        LoginPages.agree(a);
        Screen.find(a, "btn_get_vf_code").performClick();
        // The captcha is solved directly after the get-code click; only then is a code sent to
        // read below.
        Screen.solveCaptcha(a);
        ((EditText) Screen.find(a, "edt_code")).setText(TestServers.lastSmsCode());
        Screen.find(a, "btn_login").performClick();
        Screen.idle(3);
        Intent started = null;
        // Drains the queue of started intents and keeps the last one, so the check is made on the
        // final page started.
        for (Intent i; (i = shadowOf(a.getApplication()).getNextStartedActivity()) != null; ) started = i;
        assertHome(started, "m1001");
    }
}

/*
 * Drives the login start page under Robolectric and checks what the user gets from it. A one-key
 * attempt ends in a toast, and the policy button starts a WebViewActivity intent. The page
 * switches to the password form and back, and leaving takes two back presses. On an arm64 device a
 * crash report starts with the app's id. Pages come from LoginPages.start and are driven through
 * Screen, and the @After hook closes them all so each test opens its own.
 */
package com.aldalix.onlineclassroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import app.facescan.LoginPages;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher's own jobs on a small screen: one-key login (the carrier service is absent), the
 * privacy policy, switching the way of login and back, leaving with two back presses, crash reports.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberLoginActivityTest {
    /**
     * Runs after every test, passed or failed, so pages a test opened do not carry over into the
     * next one.
     */
    @After
    public void closePages() {
        LoginPages.closeAll();
    }


    @Test
    public void oneKeyLoginWithoutCarrierTellsToLogInAnotherWay() throws Exception {
        Activity a = LoginPages.start();
        ((CompoundButton) Screen.find(a, "checkbox_agree")).setChecked(true);
        Screen.act(a, "click:btn_next_step");
        Screen.idle(1);
        // The toast text doubles as the failure message so a mismatch shows what was actually
        // shown; startsWith lets any detail follow the fixed wording.
        assertTrue(ShadowToast.getTextOfLatestToast(),
                ShadowToast.getTextOfLatestToast().startsWith("One-tap login failed, please log in another way"));
    }

    @Test
    public void privacyPolicyOpensItsWebPage() throws Exception {
        Activity a = LoginPages.start();
        Screen.find(a, "btn_view_privacy_policy").performClick();
        Screen.idle(0.5);
        // The started intent is read from the application's shadow queue; its extras are matched
        // through their string form, which must mention privacy.
        Intent web = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains("privacy"));
    }

    @Test
    public void switchToPasswordLoginAndBackThenLeave() throws Exception {
        Activity a = LoginPages.start();
        assertTrue(Screen.visibleTexts(a).contains("One-key login"));
        // Screen.act hands back the activity to keep using, so a is reassigned after each action
        // that may change the page.
        a = Screen.act(a, "click:btn_goto_password_login");
        Screen.idle(0.5);
        assertTrue(Screen.find(a, "edt_password").isShown());
        a = Screen.act(a, "back");
        Screen.idle(0.5);
        assertTrue(Screen.visibleTexts(a).contains("One-key login"));
        // the first back at the start page only warns, the second leaves
        a = Screen.act(a, "back");
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // After the warning the activity is still running; the next assert shows only the second
        // press finishes it.
        assertFalse(a.isFinishing());
        a = Screen.act(a, "back");
        assertTrue(a.isFinishing());
    }

    @Test
    public void resumeOnArmStartsCrashReportsWithTheAppsId() throws Exception {
        // The arm64 ABI is set before the activity is built so its resumes run as on an arm
        // device.
        ShadowBuild.setSupportedAbis(new String[] {"arm64-v8a"});
        ActivityController<MemberLoginActivity> c = Robolectric.buildActivity(MemberLoginActivity.class).setup();
        // the first resume makes the device id; crash reports start from the next resume
        assertTrue(ShadowLog.getLogsForTag("CrashReport").isEmpty());
        // Pausing and resuming gives the second resume that the comment above expects crash
        // reporting from.
        c.pause().resume();
        // The expected log line starts with initCrashReport( followed by the app id read from
        // resources and a closing bracket.
        String init = "initCrashReport(" + c.get().getString(R.string.CONFIG_BUGLY_APPID) + ")";
        assertTrue(ShadowLog.getLogsForTag("CrashReport").stream().anyMatch(l -> l.msg.startsWith(init)));
        // The controller is driven through the rest of the lifecycle so the activity is torn down
        // before the next test.
        c.pause().stop().destroy();
    }
}

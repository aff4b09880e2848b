package com.aldalix.onlineclassroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.classroom.data.UserInfo;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The older account login (LoginActivity), a student by the parent's phone, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void studentPhoneLogsInAndGoesHome() throws Exception {
        TestServers.start();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity a = c.get();
        Screen.idle(0.5);
        a = Screen.act(a, "type:edt_login_phone=13800000001");
        a = Screen.act(a, "type:edt_password=pass1234");
        Screen.find(a, "btn_login").performClick();
        // Three seconds of idling give the login request time to be answered and the start of home
        // to be posted.
        Screen.idle(3);
        Intent home = shadowOf(a.getApplication()).getNextStartedActivity();
        // Using the visible texts as the failure message shows what the login screen said if no
        // activity was started.
        assertNotNull(Screen.visibleTexts(a).toString(), home);
        assertEquals("com.aldalix.onlineclassroom.activity.MainActivity", home.getComponent().getClassName());
        // the first student under that phone is the current user
        assertEquals("s2001", ((UserInfo) App.Companion.p().getUserInfo().getValue()).getId());
        c.pause().stop().destroy();
    }
}

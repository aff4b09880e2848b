package com.aldalix.onlineclassroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's shell, reached as a user does: the start page, the password login, home. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The home screen after the seeded member's login. The first call of the JVM logs in from the start page as a
     * user does; later calls (the login objects and the token outlive each test's app in the shared sandbox, and a
     * login page of an earlier test would take the new login's answer) open home with that login.
     */
    public static MainActivity home() throws Exception {
        TestServers.start();
        if (App.Companion.getLoginSession().getAccessToken().isEmpty()) {
            Activity a = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
            Screen.idle(0.5);
            a = Screen.act(a, "click:btn_goto_password_login");
            a = Screen.act(a, "type:edt_phone=13800000001");
            a = Screen.act(a, "type:edt_password=pass1234");
            ((CompoundButton) Screen.find(a, "checkbox_agree")).setChecked(true);
            Screen.find(a, "btn_login").performClick();
            Screen.idle(3);
            a = Screen.front(a);
            Screen.idle(2);
            if (a instanceof MainActivity) return (MainActivity) a;
        }
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.idle(2);
        return m;
    }

    @Test
    public void tabButtonsSwitchTheTab() throws Exception {
        MainActivity m = home();
        assertTrue(Screen.visibleTexts(m).contains("Go to today"));
        Screen.act(m, "click:btn_tab_bar_mine");
        assertEquals(MainActivity.TAB_MINE, m.getCurrentTab());
        assertTrue(((CompoundButton) Screen.find(m, "btn_tab_bar_mine")).isChecked());
        assertFalse(((CompoundButton) Screen.find(m, "btn_tab_bar_lessons")).isChecked());
        assertTrue(Screen.visibleTexts(m).contains("Switch student"));
        assertFalse(Screen.visibleTexts(m).contains("Go to today"));
    }

    @Test
    public void detailPageOpensInTheSecondPaneAndBackClosesIt() throws Exception {
        MainActivity m = home();
        Screen.act(m, "click:btn_tab_bar_mine");
        Screen.act(m, "click:rb_settings");
        assertTrue(m.isSecondFragmentShown());
        assertTrue(Screen.find(m, "btn_logout").isShown());
        Screen.act(m, "back");
        assertFalse(m.isSecondFragmentShown());
        assertEquals(MainActivity.TAB_MINE, m.getCurrentTab());
    }

    @Test
    public void notificationOpensItsChatOnTheChatsTab() throws Exception {
        MainActivity m = home();
        // a teacher adds the student to a new group (one per run: the IM stand-in outlives each test's app): its
        // chat now has a message, as a notification tells
        String group = "g" + System.nanoTime();
        String user = App.Companion.getSession().getUserId();
        // the IM login as the app makes it for the student (an earlier test of the sandbox may have left another)
        App.Companion.getConversationManager().login2(user);
        Screen.idle(2);
        V2TIMManager.addGroupMember(group, "t3001", user);
        Screen.idle(1);
        Intent tap = new Intent(m, MainActivity.class)
                .putExtra(MainActivity.GOTO_TAB_IDX, MainActivity.TAB_CONVERSATIONS)
                .putExtra(MainActivity.GROUP_ID, group);
        m.onNewIntent(tap);
        Screen.idle(1);
        assertEquals(MainActivity.TAB_CONVERSATIONS, m.getCurrentTab());
        assertTrue(m.isSecondFragmentShown());
        assertTrue(Screen.visibleTexts(m).contains("You were invited into the group"));
    }

    @Test
    public void enteringALessonOpensTheClassroom() throws Exception {
        MainActivity m = home();
        // entered, left with the settings' quit button, and the same lesson entered again and left again
        for (int i = 0; i < 2; i++) {
            Screen.find(m, "btn_enter_classroom").performClick();
            Screen.idle(3);
            Activity room = Screen.front(m);
            assertTrue(room instanceof ClassroomActivity);
            Screen.idle(1);
            assertTrue(Screen.visibleTexts(room).toString(), Screen.visibleTexts(room).contains("Zhang Wei-Math-Grade 5"));
            room = Screen.act(room, "click:toggle_settings");
            // each quit ends on home: no second classroom was opened behind the first
            assertSame(m, Screen.act(room, "click:btn_quit_classroom"));
        }
    }
}

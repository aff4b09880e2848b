/*
 * Drives the temp classroom tab in Robolectric against the test servers and checks the screen
 * against the rooms the API server holds in its store. Teacher tests log in through LoginActivity
 * and open MainActivity from the intent that login started. Student tests start from
 * MainActivityTest.home(). room() and the seeding step read and write store.tempRooms only while
 * holding the store's lock.
 */
package com.aldalix.onlineclassroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;
import com.aldalix.onlineclassroom.activity.LoginActivity;
import com.aldalix.onlineclassroom.activity.MainActivity;
import com.aldalix.onlineclassroom.activity.MainActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The temp classroom tab as a teacher sees it (the room's invite code and channel) and as a student
 * sees it (entering a teacher's room by its invite code).
 */
@RunWith(RobolectricTestRunner.class)
public class TempClassroomFragmentTest {

    /** The teacher's temp classroom tab, after the account login of LoginActivity (the older login page). */
    static MainActivity teacherTab() throws Exception {
        TestServers.start();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screen.idle(0.5);
        ((Spinner) Screen.find(a, "spinner_user_type")).setSelection(1);
        Screen.idle(0.5);
        a = Screen.act(a, "type:edt_username=zhangwei");
        a = Screen.act(a, "type:edt_password=teach123");
        Screen.find(a, "btn_login").performClick();
        Screen.idle(3);
        // MainActivity is built from the very intent the login started, so it gets whatever extras
        // the login put there. If the login started nothing, this intent is null.
        Intent home = shadowOf(a.getApplication()).getNextStartedActivity();
        MainActivity m = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        Screen.idle(1);
        Screen.act(m, "click:btn_tab_bar_temp_classroom");
        Screen.idle(2);
        return m;
    }

    /** The teacher's room as the server holds it. */
    static JsonObject room() throws Exception {
        // Holding the store's lock keeps this scan from overlapping requests the test server
        // handles while it reads tempRooms.
        synchronized (TestServers.api().store) {
            JsonObject found = null;
            for (JsonObject o : TestServers.api().store.tempRooms.values()) {
                // The last room owned by t3001 wins. With no such room this returns null, and
                // callers' get("inviteCode") would then throw.
                if (o.get("userId").getAsString().equals("t3001")) found = o;
            }
            return found;
        }
    }

    @Test
    public void teacherGetsAndRefreshesTheInviteCode() throws Exception {
        MainActivity m = teacherTab();
        assertTrue(Screen.visibleTexts(m).contains("Create a temporary classroom"));
        String code = room().get("inviteCode").getAsString();
        assertEquals(code, ((TextView) Screen.find(m, "edt_invite_code")).getText().toString());
        Screen.act(m, "click:btn_refresh_invite_code");
        Screen.idle(2);
        // The room is read again after the refresh, so the new code comes from the server, not
        // from the field.
        String next = room().get("inviteCode").getAsString();
        assertNotEquals(code, next);
        assertEquals(next, ((TextView) Screen.find(m, "edt_invite_code")).getText().toString());
        // The refresh drops the old key, which shows tempRooms is keyed by invite code: "424242"
        // maps to its room further down.
        assertFalse(TestServers.api().store.tempRooms.containsKey(code));
    }

    @Test
    public void channelChangeReachesTheServer() throws Exception {
        MainActivity m = teacherTab();
        Spinner channel = (Spinner) Screen.find(m, "spinner_channel_type");
        // The test picks the position not selected now, so setSelection really changes the spinner
        // and fires its listener.
        int other = channel.getSelectedItemPosition() == 0 ? 1 : 0;
        channel.setSelection(other);
        Screen.idle(2);
        // Position 1 maps to channel "S" and position 0 to "T". For example, starting at 0 gives
        // other = 1 and expects "S".
        assertEquals(other == 1 ? "S" : "T", room().get("channelKey").getAsString());
        assertEquals(m.getString(com.aldalix.onlineclassroom.R.string.success_to_change_channel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteCodeOpensTheTeachersRoom() throws Exception {
        // the teacher's room, as the server keeps it once the teacher has asked for a code
        JsonObject room = new JsonObject();
        room.addProperty("inviteCode", "424242");
        room.addProperty("arrangementId", "temp-d3");
        room.addProperty("userId", "t3001");
        room.addProperty("channelKey", "S");
        // The room is seeded under the same lock room() uses, keyed by its invite code as the
        // server keys it.
        synchronized (TestServers.api().store) {
            TestServers.api().store.tempRooms.put("424242", room);
        }
        MainActivity m = MainActivityTest.home();
        Screen.act(m, "click:btn_tab_bar_temp_classroom");
        Screen.act(m, "type:edt_invite_code=424242");
        Screen.find(m, "btn_enter_temp_classroom").performClick();
        Screen.idle(3);
        Intent next = shadowOf(m.getApplication()).getNextStartedActivity();
        try {
            // The latest toast is the failure message, so a refused entry shows its reason.
            assertEquals(ShadowToast.getTextOfLatestToast(), ClassroomActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // The room manager's classroom state is reset even when the assertion fails, so an
            // entered room does not carry into later tests.
            App.Companion.getRoomManager().resetClassroomState();
        }
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        MainActivity m = MainActivityTest.home();
        Screen.act(m, "click:btn_tab_bar_temp_classroom");
        Screen.act(m, "type:edt_invite_code=999999");
        Screen.find(m, "btn_enter_temp_classroom").performClick();
        Screen.idle(3);
        // No activity start means the unknown code kept the student on the tab.
        assertEquals(null, shadowOf(m.getApplication()).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed to enter the classroom[1020]"));
    }
}

package com.aldalix.onlineclassroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;
import com.aldalix.onlineclassroom.activity.MainActivity;
import com.aldalix.onlineclassroom.activity.MainActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The temp classroom tab as a student sees it (job D3): entering a teacher's room by its invite code. */
@RunWith(RobolectricTestRunner.class)
public class TempClassroomFragmentTest {

    @Test
    public void d3_inviteCodeOpensTheTeachersRoom() throws Exception {
        // the teacher's room, as the server keeps it once the teacher has asked for a code
        JsonObject room = new JsonObject();
        room.addProperty("inviteCode", "424242");
        room.addProperty("arrangementId", "temp-d3");
        room.addProperty("userId", "t3001");
        room.addProperty("channelKey", "S");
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
            assertEquals(ShadowToast.getTextOfLatestToast(), ClassroomActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            App.Companion.getRoomManager().resetClassroomState();
        }
    }

    @Test
    public void d3_unknownCodeIsRefused() throws Exception {
        MainActivity m = MainActivityTest.home();
        Screen.act(m, "click:btn_tab_bar_temp_classroom");
        Screen.act(m, "type:edt_invite_code=999999");
        Screen.find(m, "btn_enter_temp_classroom").performClick();
        Screen.idle(3);
        assertEquals(null, shadowOf(m.getApplication()).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Failed to enter the classroom[1020]"));
    }
}

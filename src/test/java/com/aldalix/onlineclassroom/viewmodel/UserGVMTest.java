/*
 * Checks that UserGVM's login, student switch and logout send USER_LOGIN, STUDENT_CHANGED and
 * USER_LOGOUT through App.broadcaster. A receiver records each broadcast as its action and
 * user_id. await() idles the app until the expected entry appears. Each test registers its
 * receiver before acting and unregisters it at the end.
 */
package com.aldalix.onlineclassroom.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older login's user changes reach the receivers registered on App.broadcaster. */
@RunWith(RobolectricTestRunner.class)
public class UserGVMTest {
    /**
     * Each entry is "action user_id", for example "USER_LOGIN s2001".
     */
    private final List<String> heard = new ArrayList<>();

    private void await(String broadcast) throws InterruptedException {
        // The loop idles 0.05 s at a time for up to 20 s. The assertion then prints everything
        // heard, so a missing or wrong broadcast shows what came instead.
        for (long end = System.currentTimeMillis() + 20000; !heard.contains(broadcast) && System.currentTimeMillis() < end; ) {
            Screen.idle(0.05);
        }
        assertTrue(heard.toString(), heard.contains(broadcast));
    }

    @Test
    public void loginStudentSwitchAndLogoutAreBroadcast() throws Exception {
        TestServers.start();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getStringExtra gives null for an absent extra, so a logout without a user id is
                // recorded as "USER_LOGOUT null".
                heard.add(intent.getAction() + " " + intent.getStringExtra("user_id"));
            }
        };
        IntentFilter filter = new IntentFilter("USER_LOGIN");
        filter.addAction("STUDENT_CHANGED");
        filter.addAction("USER_LOGOUT");
        App.Companion.getBroadcaster().registerReceiver(receiver, filter);
        UserGVM users = App.Companion.getUserGVM();
        users.login("13800000001", "pass1234");
        await("USER_LOGIN s2001");
        // s2002 is the phone's second student, so the switch can be seen in the broadcast's
        // user_id.
        users.changeCurrentStudent("s2002");
        await("STUDENT_CHANGED s2002");
        users.logout();
        await("USER_LOGOUT null");
        App.Companion.getBroadcaster().unregisterReceiver(receiver);
    }

    @Test
    public void logoutEndsTheSessionAndALaterLoginRuns() throws Exception {
        TestServers.start();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction() + " " + intent.getStringExtra("user_id"));
            }
        };
        App.Companion.getBroadcaster().registerReceiver(receiver, new IntentFilter("USER_LOGIN"));
        UserGVM users = App.Companion.getUserGVM();
        users.login("13800000001", "pass1234");
        await("USER_LOGIN s2001");
        users.logout();
        // The token is cleared at once, before any broadcast is awaited.
        assertEquals("", users.getToken());
        // a login still pending at logout must not block the next one
        heard.clear();
        // The first login is left pending, cut off by logout, and then repeated. Only the last
        // login's USER_LOGIN is awaited, since heard was cleared just before.
        users.login("13800000001", "pass1234");
        users.logout();
        users.login("13800000001", "pass1234");
        await("USER_LOGIN s2001");
        App.Companion.getBroadcaster().unregisterReceiver(receiver);
    }
}

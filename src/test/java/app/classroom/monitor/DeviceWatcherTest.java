/*
 * Logs in through the password page and expects the test API server's store to hold a device
 * report for the logged-in user, with a reason equal to ClassroomEvent.Login's code.
 */
package app.classroom.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import app.classroom2.ClassroomEvent;
import app.facescan.LoginPages;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.Screen;
import com.aldalix.onlineclassroom.TestServers;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A login from the app's start reports the device to the API stand-in, which holds the report. */
@RunWith(RobolectricTestRunner.class)
public class DeviceWatcherTest {

    @After
    public void closePages() {
        // Destroys the pages so they stop observing the login and cannot react during later tests.
        LoginPages.closeAll();
    }

    @Test
    public void loginReportsTheDevice() throws Exception {
        Activity a = LoginPages.passwordPage("13800000001", "pass1234");
        LoginPages.clickAndWait(a, "btn_login", 3);
        // The extra idle gives the report request time to reach the server after the login answer.
        Screen.idle(2);
        String userId = App.Companion.getSession().getUserId();
        JsonObject report;
        // The lookup holds the store's monitor, as does any writer that synchronizes on it.
        synchronized (TestServers.api().store) {
            report = TestServers.api().store.deviceReports.get(userId);
        }
        assertNotNull(report);
        assertEquals(ClassroomEvent.Login.getCode(), report.get("reason").getAsInt());
    }
}

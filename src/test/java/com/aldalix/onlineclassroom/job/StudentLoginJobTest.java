/*
 * Runs StudentLoginJob against the test API server in a plain Application under Robolectric. The
 * API URL is set from resources before each test. run() attaches a listener, starts the job and
 * pumps the main looper until the listener reports an outcome. The tests then read the job's
 * users, student and token and check the token against the store's owner lookup.
 */
package com.aldalix.onlineclassroom.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.aldalix.AppConfig;
import com.aldalix.base.Job;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.model.UserInfoM;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.aldalix.onlineclassroom.TestServers;

/**
 * The legacy student login (phone as password, token, students under the phone) through the Kotlin HTTP stack
 * (JsonRequester over HttpsURLConnection) against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StudentLoginJobTest {
    @Before
    public void setUp() throws Exception {
        TestServers.start();
        Application app = RuntimeEnvironment.getApplication();
        // AppConfig takes the URL from the app's resources, so the job sends its requests to the
        // test server.
        AppConfig.INSTANCE.setHttpApiUrl(app.getString(R.string.CONFIG_HTTP_API_URL));
    }

    /** Starts the job and runs the main looper until it ends; the outcome as "resolved", "rejected N" or "fatal N". */
    private static String run(Job<?> job) throws InterruptedException {
        // A one-element array lets the anonymous listener write the outcome that the enclosing
        // method returns.
        String[] outcome = {null};
        job.setListener(new Job.Listener() {
            @Override
            public void onJobResolved() {
                outcome[0] = "resolved";
            }

            @Override
            public void onJobRejected(int code, String msg) {
                outcome[0] = "rejected " + code;
            }

            @Override
            public void onJobFatal(int code, Exception err) {
                // The outcome also carries the exception text, so an unexpected fatal shows its
                // cause in the assertion message.
                outcome[0] = "fatal " + code + " " + err;
            }
        });
        job.start();
        // The loop idles the main looper and sleeps 10 ms so the HTTP work and the posted listener
        // calls can progress. After 20 s with no outcome it returns null.
        for (long end = System.currentTimeMillis() + 20000; outcome[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome[0];
    }

    @Test
    public void seededPhoneLogsInAndListsItsStudents() throws Exception {
        StudentLoginJob job = new StudentLoginJob();
        job.setPhone("13800000001");
        job.setPassword("pass1234");
        assertEquals("resolved", run(job));
        List<String> names = new ArrayList<>();
        for (UserInfoM u : job.getUsers()) {
            names.add(u.getName());
        }
        // The order is the order of getUsers(), so a reordered student list fails here.
        assertEquals(List.of("Li Xiaoming", "Li Xiaohong"), names);
        assertEquals("s2001", job.getStudent().getId());
        // the student carries a token the server issued to that phone's account
        assertEquals("m1001", TestServers.api().store.owner(job.getStudent().getToken()));
    }

    @Test
    public void wrongPasswordIsRejectedWithServerCode() throws Exception {
        StudentLoginJob job = new StudentLoginJob();
        job.setPhone("13800000001");
        job.setPassword("wrong");
        // The server's own code, 1001, reaches onJobRejected. No users are filled in on rejection.
        assertEquals("rejected 1001", run(job));
        assertTrue(job.getUsers().isEmpty());
    }
}

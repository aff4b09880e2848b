package app.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.account.PasswordLoginTask;
import app.animation.ResultHub;
import app.config.AppConfigHolder;

import com.aldalix.onlineclassroom.TestServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reply rules of the JSON API layer that every app.account request rests on, against the API stand-in: a
 * code in the envelope rejects with the server's message; a non-2xx status or a reply that is no JSON is fatal.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {
    @Before
    public void setUp() throws Exception {
        TestServers.start();
    }

    /** Activates the job and runs the main looper until it ends: "resolved", "rejected CODE MSG" or "fatal CODE". */
    private static String run(ResultHub job) throws InterruptedException {
        String[] outcome = {null};
        job.addListener(new ResultHub.Listener() {
            @Override
            public void onComplete() {
                outcome[0] = "resolved";
            }

            @Override
            public void onFailure(int code, String msg) {
                outcome[0] = "rejected " + code + " " + msg;
            }

            @Override
            public void onError(int code, Exception err) {
                outcome[0] = "fatal " + code;
            }
        });
        job.onActivate();
        for (long end = System.currentTimeMillis() + 20000; outcome[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome[0];
    }

    @Test
    public void serverCodeInTheEnvelopeRejectsWithItsMessage() throws Exception {
        PasswordLoginTask login = new PasswordLoginTask();
        login.setAreaCode("+86");
        login.setPhone("13800000001");
        login.setPassword("wrong");
        assertEquals("rejected 1001 wrong phone number or password", run(login));
        assertEquals("", login.getResult().getToken());
    }

    @Test
    public void httpStatusAndNonJsonRepliesAreFatal() throws Exception {
        HttpRequester missing = new HttpRequester();
        missing.getConfig().setUrl(AppConfigHolder.getInstance().getApiUrl() + "no/such/path");
        missing.getConfig().setMethod("GET");
        assertEquals("fatal 404", run(missing));

        HttpRequester page = new HttpRequester();
        page.getConfig().setUrl(AppConfigHolder.getInstance().getApiUrl() + "web/privacy-policy");
        page.getConfig().setMethod("GET");
        assertEquals("fatal -3", run(page));
    }

    @Test
    public void aRepeatThatCannotConnectFailsAfterASuccess() throws Exception {
        HttpRequest request = new HttpRequest();
        request.getConfig().setUrl(AppConfigHolder.getInstance().getApiUrl() + "web/privacy-policy");
        request.getConfig().setMethod("GET");
        assertEquals("resolved", run(request));

        request.getConfig().setUrl("http://127.0.0.1:1/");
        assertEquals("fatal -2", run(request));
    }
}

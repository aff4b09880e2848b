/*
 * Logs a student in with phone and password through a form-encoded POST. It then stores the id and
 * userName of the response's qidiTeacherDTO object as the userId and userName outputs. The two
 * values are read in separate steps, and a missing object or field in either step ends the job
 * with sendError(-5) and skips sendStart.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import kotlin.text.Charsets;
import java.net.URLEncoder;

public final class StudentLoginJob extends ResultHub {

    /**
     * Defaults to "", which is sent as an empty mobile field.
     */
    public final String getPhone() {
        return (String) putInputIfAbsent("phone", "");
    }

    public final String getPassword() {
        return (String) putInputIfAbsent("password", "");
    }

    public final void setUserId(String id) {
        putOutput("userId", id);
    }

    public final void setUserName(String name) {
        putOutput("userName", name);
    }

    public final HttpRequester client = new HttpRequester();

    @Override
    public void onDeactivate() {
        client.reset();
    }

    public final ResultHub.Callback callback = new ResultHub.Callback() {
        @Override
        public void onError(int code,Exception err) {
            sendError(code, err);
        }

        @Override
        public void onFailure(int code,String msg) {
            sendFailure(code, msg);
        }

        @Override
        public void onComplete() {
            var data = client.getResultObject();
            try {
                setUserId(data.get("qidiTeacherDTO").getAsJsonObject().get("id").getAsString());
            } catch (Exception e) {
                sendError(-5, e);
                return;
            }

            // The id is stored first, so a response with an id but no userName leaves userId set
            // while the job reports an error.
            try {
                setUserName(data.get("qidiTeacherDTO").getAsJsonObject().get("userName").getAsString());
            } catch (Exception e) {
                sendError(-5, e);
                return;
            }

            sendStart();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();

        client.getConfig().setUrl(AppConfigHolder.getInstance().getBaseUrl() + "live/student/login");
        client.getConfig().setMethod("POST");
        client.getConfig().setContentType("application/x-www-form-urlencoded;charset=UTF-8");

        // Both values are form-encoded with URLEncoder, so characters such as & or + in the
        // password reach the server intact.
        String requestBody = "mobile=" + URLEncoder.encode(getPhone(), Charsets.UTF_8)
                + "&password=" + URLEncoder.encode(getPassword(), Charsets.UTF_8);
        client.getConfig().setBody((requestBody).getBytes(Charsets.UTF_8));
        client.setCallback(callback).execute();
    }
}

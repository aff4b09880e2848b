/*
 * Exchanges a user name and password for an access token with a form-encoded POST to the token
 * endpoint. It then stores oauthBody.access_token from the response as the token output. A missing
 * or wrongly typed field on that path ends the job with sendError(-5), and request errors are
 * passed on unchanged.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import kotlin.text.Charsets;
import java.net.URLEncoder;

public final class OauthTokenJob extends ResultHub {

    /**
     * Both credentials default to "", which is sent as an empty username= or password= field.
     */
    public final String getUserName() {
        return (String) putInputIfAbsent("userName", "");
    }

    public final String getPassword() {
        return (String) putInputIfAbsent("password", "");
    }

    public final void setToken(String v) {
        putOutput("token", v);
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
                setToken(data.get("oauthBody").getAsJsonObject().get("access_token").getAsString());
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

        client.getConfig().setUrl(AppConfigHolder.getInstance().getBaseUrl() + "qidicloud/login/student/token");
        client.getConfig().setMethod("POST");
        client.getConfig().setContentType("application/x-www-form-urlencoded;charset=UTF-8");

        // URLEncoder form-encodes each value, so a space becomes + and an & or = inside a password
        // cannot split the body. The scope value is already percent-encoded.
        String params = "username=" + URLEncoder.encode(getUserName(), Charsets.UTF_8)
                + "&password=" + URLEncoder.encode(getPassword(), Charsets.UTF_8) +
                "&grant_type=password&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&scope=read%20write";

        client.getConfig().setBody(params.getBytes(Charsets.UTF_8));
        client.setCallback(callback).execute();
    }
}

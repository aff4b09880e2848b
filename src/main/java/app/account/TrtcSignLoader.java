/*
 * Requests a signature for a user id and a token and stores the reply's "sig" field as the "sig"
 * output. onActivate sends both inputs as GET parameters. On completion the listener stores the
 * signature and signals start. Errors and failures pass through unchanged.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

public final class TrtcSignLoader extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final String getUserId() {
        return (String) getOrSetInput("userId", "");
    }

    public final void setUserId(String value) {
        putInput("userId", value);
    }

    public final String getToken() {
        return (String) getOrSetInput("token", "");
    }

    public final void setToken(String value) {
        putInput("token", value);
    }

    public final String getSig() {
        // Empty string until a reply has been stored.
        return (String) getOutputOrDefault("sig", "");
    }

    public final void storeSig(String value) {
        putOutput("sig", value);
    }

    public final ResultHub.Listener listener = new ResultHub.Listener() {
        @Override
        public void onError(int i, Exception err) {
            sendError(i, err);
        }

        @Override
        public void onFailure(int i, String msg) {
            sendFailure(i, msg);
        }

        @Override
        public void onComplete() {
            JsonObject obj = requester.getReplyObject();
            // Stored before sendStart, so getSig already returns the new value when listeners are
            // notified.
            TrtcSignLoader.this.storeSig(JsonUtilsKt.getString$default(obj, "sig", null, 2, null));
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();
        requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "live/trtc/getSign");
        requester.getRequest().setMethod("GET");
        requester.getRequest().getParams().put("userId", getUserId());
        requester.getRequest().getParams().put("token", getToken());
        requester.addListener(listener).onActivate();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }
}

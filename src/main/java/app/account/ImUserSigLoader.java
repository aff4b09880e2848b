/*
 * Fetches a user signature for a user id and a token and keeps it as the "userSig" output.
 * onActivate sends both inputs as GET parameters. On completion the listener copies the reply's
 * "sig" field into that output and signals start. Errors and failures pass through unchanged.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

public final class ImUserSigLoader extends ResultHub {
    public HttpRequester requester = new HttpRequester();

    public final String getUserId() {
        return (String) getOrSetInput("userId", "");
    }

    public final void setUserId(String value) {
        putInput("userId", value);
    }

    public final String getToken() {
        return (String) getOrSetInput("token", "");
    }

    public final String getUserSig() {
        // Empty string until a reply has been stored.
        return (String) getOutputOrDefault("userSig", "");
    }

    public final Listener listener = new Listener() {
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
            // If reading the field throws, error code -5 is sent and start is skipped, which
            // leaves any earlier signature in place.
            try {
                setUserSig(JsonUtilsKt.getString$default(obj, "sig", null, 2, null));
            } catch (Exception ex) {
                sendError(-5, ex);
                return;
            }
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();
        requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "live/im/getUserSig");
        requester.getRequest().setMethod("GET");
        requester.getRequest().getParams().put("userId", getUserId());
        requester.getRequest().getParams().put("token", getToken());
        requester.addListener(listener).onActivate();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }

    public final void setUserSig(String value) {
        putOutput("userSig", value);
    }
}

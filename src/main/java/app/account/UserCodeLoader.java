/*
 * Resolves a numeric user code to a user's name and id. onActivate sends the userCode input as a
 * GET parameter. On completion the listener stores name and userId as outputs, writes the reply's
 * userCode back as the input and signals start. Errors and failures pass through unchanged.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

public final class UserCodeLoader extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final int getUserCode() {
        // 0 is used when no code has been set, and any stored Number is narrowed to int.
        return ((Number) getOrSetInput("userCode", 0)).intValue();
    }

    public final void storeUserCode(int value) {
        putInput("userCode", value);
    }

    public final String getName() {
        return (String) getOutputOrDefault("name", "");
    }

    public final void storeName(String value) {
        putOutput("name", value);
    }

    public final String getUserId() {
        return (String) getOutputOrDefault("userId", "");
    }

    public final void storeUserId(String value) {
        putOutput("userId", value);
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
            UserCodeLoader.this.storeName(JsonUtilsKt.getString$default(obj, "name", null, 2, null));
            UserCodeLoader.this.storeUserId(JsonUtilsKt.getString$default(obj, "userId", null, 2, null));
            // The number is read as a double and truncated, so 1234.0 becomes 1234; a missing
            // field gives 0, which becomes the code sent on the next activation.
            UserCodeLoader.this.storeUserCode((int) JsonUtilsKt.getDouble(obj, "userCode", 0d));
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();
        requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "live/user/userCode/getDetailByUserCode");
        requester.getRequest().setMethod("GET");
        requester.getRequest().getParams().put("userCode", getUserCode());
        requester.addListener(listener).onActivate();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }
}

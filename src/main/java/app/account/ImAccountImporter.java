/*
 * Registers an account on the server from an identifier and a nickname, then keeps the returned
 * userId, userSig and accountStatus as outputs. onActivate sends the two inputs as GET parameters,
 * and the listener stores the three reply fields before it signals start. Errors and failures from
 * the requester are forwarded unchanged.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

public final class ImAccountImporter extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final String getIdentifier() {
        return (String) getOrSetInput("identifier", "");
    }

    public final void setIdentifier(String value) {
        putInput("identifier", value);
    }

    public final String getNickName() {
        return (String) getOrSetInput("nickName", "");
    }

    public final void setNickName(String value) {
        putInput("nickName", value);
    }

    public final String getUserId() {
        // Unlike the other getters this one passes no fallback, so it returns whatever getOutput
        // gives before any reply is stored.
        return (String) getOutput("userId");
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
            // The three stores run in order, so if reading userSig throws, userId has already been
            // stored; any exception here ends in error code -5 and no start signal.
            try {
                ImAccountImporter.this.storeUserId(JsonUtilsKt.getString$default(obj, "userId", null, 2, null));
                ImAccountImporter.this.storeUserSig(JsonUtilsKt.getString$default(obj, "userSig", null, 2, null));
                ImAccountImporter.this.storeAccountStatus(JsonUtilsKt.getString$default(obj, "accountStatus", null, 2, null));
            } catch (Exception ex) {
                sendError(-5, ex);
                return;
            }
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        // Deactivates the requester from any earlier run before it is configured again.
        onDeactivate();
        requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "live/im/importAccount");
        requester.getRequest().setMethod("GET");
        requester.getRequest().getParams().put("identifier", getIdentifier());
        requester.getRequest().getParams().put("nickName", getNickName());
        requester.addListener(listener).onActivate();
    }

    public final void storeAccountStatus(String value) {
        putOutput("accountStatus", value);
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }

    public final void storeUserSig(String value) {
        putOutput("userSig", value);
    }
}

/*
 * Calls one of three server actions for a temporary classroom, chosen by the mode input, and keeps
 * the returned channel and invite code. onActivate appends the mode's path to the API base URL and
 * sends the token, the user id and, when set, the channel. The listener copies channelKey from the
 * reply back into the channel input and inviteCode into the "invite_code" output, then signals
 * start. Errors and failures pass through unchanged.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TempClassroomLoader extends ResultHub {

    public static final Companion Companion = new Companion(null);

    /**
     * Each constant carries the path appended to the API base URL, so a new action needs only a
     * new constant with its path.
     */
    public enum Mode {
        GET("live/tempclassroom/get"),
        REFRESH("live/tempclassroom/refresh"),
        CHANGE_CHANNEL("live/tempclassroom/updateChannel");

        public final String path;

        Mode(String p) {
            this.path = p;
        }

        public final String getPath() {
            return path;
        }
    }

    public final Mode getMode() {
        // GET is the mode used when none has been set.
        return (Mode) getOrSetInput("mode", Mode.GET);
    }

    public final void setMode(Mode value) {
        putInput("mode", value);
    }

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

    public final String getChannel() {
        return (String) getOrSetInput("channel", "");
    }

    public final void setChannel(String value) {
        putInput("channel", value);
    }

    public final String getInviteCode() {
        return (String) getOutputOrDefault("invite_code", "");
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
            // Because channelKey is written back as an input, the next activation sends it: after
            // a GET reply that carries channelKey, a REFRESH on the same loader passes that key
            // without setChannel being called by the caller.
            if (obj.has("channelKey")) {
                setChannel(JsonUtilsKt.getString$default(obj, "channelKey", null, 2, null));
            }
            // A reply without inviteCode leaves the earlier code, or the empty fallback, in place.
            if (obj.has("inviteCode")) {
                setInviteCode(JsonUtilsKt.getString$default(obj, "inviteCode", null, 2, null));
            }
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();
        requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + getMode().getPath());
        requester.getRequest().setMethod("GET");
        requester.getRequest().getParams().put("accessToken", getToken());
        requester.getRequest().getParams().put("userId", getUserId());
        if (hasInput("channel")) requester.getRequest().getParams().put("channelKey", getChannel());
        requester.addListener(listener).onActivate();
    }

    public final void setInviteCode(String value) {
        putOutput("invite_code", value);
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }

    /**
     * Although it is declared after the methods, this instance field is initialised at
     * construction, before onActivate or the listener can use it.
     */
    public final HttpRequester requester = new HttpRequester();

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}

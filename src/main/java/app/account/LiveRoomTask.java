/*
 * Fetches classroom data for a lesson id and publishes it as the "liveRoomInfo" output, checking
 * the reply itself instead of trusting it. A reply that cannot be read gives error -3. A missing
 * or non-integer code, a missing data object or a bad pid gives -5. A nonzero code goes to
 * sendFailure with the reply's msg. Only code 0 with an integer pid stores a LiveRoomInfo and
 * calls sendStart. onActivate does not stop the requester first; it reuses whichever requester
 * exists and puts classId into its existing params.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.classroom.data.LiveRoomInfo;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import java.util.Objects;

public final class LiveRoomTask extends ResultHub {
    /**
     * Created on first use by onActivate or onDeactivate; onDeactivate replaces it with a new one.
     */
    public HttpRequester requester;

    /**
     * Errors and failures from the requester are passed on unchanged; only onComplete adds its own
     * checks.
     */
    public final Listener callback = new Listener() {
        @Override
        public void onError(int tag, Exception e) {
            LiveRoomTask.this.sendError(tag, e);
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            LiveRoomTask.this.sendFailure(errCode, errMsg);
        }

        @Override
        public void onComplete() {
            JsonObject reply;
            try {
                reply = requester.getResponse();
                // requireNonNull turns a null reply into an exception, so it is reported here as
                // -3 rather than failing inside applyReply.
                Objects.requireNonNull(reply);
            } catch (Exception e) {
                // -3: the reply could not be read
                LiveRoomTask.this.sendError(-3, e);
                return;
            }
            LiveRoomTask.this.applyReply(reply);
        }
    };

    @Override
    public void onActivate() {
        // Covers activation before any onDeactivate call; after one, the fresh requester made
        // there is used instead.
        if (requester == null) {
            requester = new HttpRequester();
        }
        requester.getConfig().setUrl(AppConfigHolder.getInstance().getLiveUrl() + "live/classroom/get");
        requester.getConfig().getParams().put("classId", getLessonId());
        ((HttpRequester) requester.setListener(callback)).onActivate();
    }

    @Override
    public void onDeactivate() {
        if (requester != null) {
            requester.clearListeners();
        }
        // The replacement already has callback attached, so the next onActivate only has to set
        // its URL and params.
        requester = (HttpRequester) new HttpRequester().setListener(callback);
    }

    public String getLessonId() {
        return (String) putInputIfAbsent("lessonId", "");
    }

    public LiveRoomInfo getLiveRoomInfo() {
        return (LiveRoomInfo) getOutput("liveRoomInfo");
    }

    public void applyReply(JsonObject reply) {
        // -5: a field of the reply is missing or malformed
        int code;
        try {
            code = reply.get("code").getAsInt();
        } catch (Exception e) {
            sendError(-5, e);
            return;
        }
        String msg = JsonUtilsKt.getString$default(reply, "msg", null, 2, null);
        // Example: {"code":0,"data":{"pid":7}} stores LiveRoomInfo(7), while
        // {"code":401,"msg":"x"} sends failure 401 with "x" and never touches data.
        if (code != 0) {
            sendFailure(code, msg);
            return;
        }
        JsonObject data;
        try {
            data = reply.get("data").getAsJsonObject();
        } catch (Exception e) {
            sendError(-5, e);
            return;
        }
        LiveRoomInfo info;
        try {
            // Gson's get returns null for an absent pid, so getAsInt then throws; that error and a
            // non-numeric pid both land in the catch as -5.
            int pid = data.get("pid").getAsInt();
            info = new LiveRoomInfo(pid);
        } catch (Exception e) {
            sendError(-5, e);
            return;
        }
        setLiveRoomInfo(info);
        sendStart();
    }

    public void setLiveRoomInfo(LiveRoomInfo v) {
        putOutput("liveRoomInfo", v);
    }
}

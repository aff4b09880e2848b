/*
 * Requests a channel token for the user and channel inputs with a GET call. On a reply it stores
 * token, channelName and uid as outputs, then sendStart tells listeners. The listener passes
 * errors and failures on with their code unchanged. Each activation first cancels the running
 * request.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

/**
 * Fetches the Agora channel token of a user: inputs userId and channelName, outputs token,
 * channelName and the user's int uid in the channel.
 */
public final class AgoraJob extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final String getUserId() {
        return (String) getOrSetInput("userId", "");
    }

    public final void setUserId(String value) {
        putInput("userId", value);
    }

    public final String getChannelName() {
        // A channelName from the reply takes precedence; before any reply the input value is
        // returned.
        return (String) getOutputOrDefault("channelName", getOrSetInput("channelName", ""));
    }

    public final void setChannelName(String value) {
        putInput("channelName", value);
    }

    public final String getToken() {
        return (String) getOutputOrDefault("token", "");
    }

    /**
     * The stored uid is read as any Number and narrowed with intValue; it is 0 until a reply
     * arrives.
     */
    public final int getUid() {
        return ((Number) getOutputOrDefault("uid", 0)).intValue();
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
            putOutput("token", JsonUtilsKt.getString$default(obj, "token", null, 2, null));
            putOutput("channelName", JsonUtilsKt.getString$default(obj, "channelName", null, 2, null));
            putOutput("uid", JsonUtilsKt.readIntFromElement(obj, "uid", 0));
            // Outputs are stored first, so listeners started here read the new token and uid.
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        // Stops a request still in flight before the shared request is set up again.
        onDeactivate();
        requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "live/agora/getToken");
        requester.getRequest().setMethod("GET");
        requester.getRequest().getParams().put("userId", getUserId());
        // Sends the channelName input rather than getChannelName, so a name from an earlier reply
        // does not replace what the caller set.
        requester.getRequest().getParams().put("channelName", String.valueOf(getOrSetInput("channelName", "")));
        requester.addListener(listener).onActivate();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }
}

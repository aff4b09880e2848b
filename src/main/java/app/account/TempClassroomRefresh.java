/*
 * Asks the server to refresh a temporary classroom for a user id and token sent as GET parameters.
 * It stores the returned arrangementId as the lessonId output and the inviteCode as the inviteCode
 * output. Request errors and failures are forwarded unchanged.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

public final class TempClassroomRefresh extends ResultHub {
    /**
     * Both inputs default to "", which is then sent as an empty query parameter.
     */
    public final String getUserId() {
        return (String) putInputIfAbsent("userId", "");
    }

    public final String getToken() {
        return (String) putInputIfAbsent("token", "");
    }

    /**
     * Reads the output written by the callback, not an input, so it returns "" until a refresh has
     * completed.
     */
    public String getInviteCode() {
        return (String) getOutputOrDefault("inviteCode", "");
    }

    public final void setInviteCode(String code) {
        putOutput("inviteCode", code);
    }

    public final void setLessonId(String id) {
        putOutput("lessonId", id);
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
            // Missing fields are stored as "", and the job still reports start.
            setLessonId(JsonUtilsKt.getString(data, "arrangementId", ""));
            setInviteCode(JsonUtilsKt.getString(data, "inviteCode", ""));
            sendStart();
        }
    };
    @Override
    public void onActivate() {
        onDeactivate();

        client.getConfig().setUrl(AppConfigHolder.getInstance().getBaseUrl() + "live/tempclassroom/refresh");
        client.getConfig().setMethod("GET");

        // The token parameter is spelled accessToken here, while StudentInfoJob sends
        // access_token.
        client.getConfig().getParams().put("userId", getUserId());
        client.getConfig().getParams().put("accessToken", getToken());
        client.setCallback(callback).execute();
    }
}

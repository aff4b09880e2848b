/*
 * Loads one arrangement's details by lesson id and stores them as a LessonInfo output. onActivate
 * rebuilds the requester through onDeactivate and then sends a GET with the id in the path and the
 * token as access_token. The listener hands a non-null reply object to handleReply. handleReply
 * checks the reply's code, takes its data object, parses it, and only then stores the result and
 * signals start.
 */
package app.account;

import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.classroom.data.LessonInfo;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

import java.util.Objects;

public final class LessonInfoLoader extends ResultHub {
    /**
     * Null until the first onActivate or onDeactivate creates it; onActivate depends on its own
     * onDeactivate call running first.
     */
    public HttpRequester requester;

    public final String getLessonId() {
        return (String) getOrSetInput("lessonId", "");
    }

    public final String getToken() {
        return (String) getOrSetInput("token", "");
    }

    public final LessonInfo getLessonInfo() {
        return (LessonInfo) getOutput("lessonInfo");
    }

    public final void storeLessonInfo(LessonInfo value) {
        putOutput("lessonInfo", value);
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
            JsonObject resultObj;
            try {
                resultObj = requester.getReplyObject();
                // A null reply object is reported as error -3 instead of being passed to
                // handleReply.
                Objects.requireNonNull(resultObj);
            } catch (Exception ex) {
                sendError(-3, ex);
                return;
            }
            handleReply(resultObj);
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();
        requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "qidicloud/api/v1/course/arrangement/id/" + getLessonId());
        requester.getRequest().setMethod("GET");
        requester.getRequest().getParams().put("access_token", getToken());
        requester.addListener(listener).onActivate();
    }

    @Override
    public void onDeactivate() {
        // Release the previous requester and bind a fresh one to the listener
        if (requester != null) requester.clearListeners();
        requester = (HttpRequester) new HttpRequester().addListener(listener);
    }

    public final void handleReply(JsonObject resultObj) {
        int code = 0;
        try {
            // A missing or non-numeric code ends in error -5.
            code = resultObj.get("code").getAsInt();
        } catch (Exception ex) {
            sendError(-5, ex);
            return;
        }
        String msg = JsonUtilsKt.getString$default(resultObj, "msg", null, 2, null);
        // For example, {"code": 401, "msg": m} is sent as failure 401 with m; only code 0 goes on
        // to read the data.
        if (code != 0) {
            sendFailure(code, msg);
            return;
        }
        JsonObject dataObj;
        try {
            // "data" must be a JSON object; anything else, including a missing key, is error -5.
            dataObj = resultObj.get("data").getAsJsonObject();
        } catch (Exception ex) {
            sendError(-5, ex);
            return;
        }

        LessonInfo lessonInfo;
        try {
            lessonInfo = LessonInfo.Companion.parse(dataObj);
        } catch (Exception ex) {
            sendError(-5, ex);
            return;
        }
        // The output is written only after parsing succeeds, so a failed reply leaves the previous
        // lesson info in place.
        storeLessonInfo(lessonInfo);
        sendStart();
    }
}

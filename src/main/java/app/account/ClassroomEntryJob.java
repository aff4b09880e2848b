/*
 * Loads classroom details from the server in one of two ways, chosen by the stored mode: by
 * arrangement id or by invite code, each sent as GET parameters together with the access token.
 * onActivate resets the shared HTTP client, fills its config for the current mode and runs it with
 * the shared callback. On completion the callback stores the two required sections as outputs, and
 * sends error -5 if either is missing or is not an object. It then stores four optional sections
 * and calls sendStart. Request errors and failures are passed on through sendError and
 * sendFailure.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import com.google.gson.JsonObject;
import app.util.JsonUtilsKt;

public final class ClassroomEntryJob extends ResultHub {

    public enum ClassroomMode {
        Normal, InviteCode;
        /**
         * Returns a new array on each call, with both modes in declaration order.
         */
        public static ClassroomMode[] getAll() {
            return new ClassroomMode[]{Normal, InviteCode};
        }
    }

    public String getInviteCode() {
        return (String) getInputOrDefault("inviteCode", "");
    }
    public String getArrangementId() {
        return (String) getInputOrDefault("arrangementId", "");
    }

    public void saveArrangementInfo(JsonObject map) {
        putOutput("arrangementInfo", map);
    }

    public void saveLiveRoomInfo(JsonObject map) {
        putOutput("iLiveRoomInfo", map);
    }

    public JsonObject getArrangementInfo() {
        return (JsonObject) getOutputOrDefault("arrangementInfo", new JsonObject());
    }

    public JsonObject getLiveRoomInfo() {
        return (JsonObject) getOutputOrDefault("iLiveRoomInfo", new JsonObject());
    }

    /**
     * Stores the id and drops any invite code, so getInviteCode falls back to "" and onActivate
     * takes the Normal path. switchToInviteCode does the same the other way round.
     */
    public void switchToArrangement(String id) {
        putInput("arrangementId", id);
        removeInput("inviteCode");
        setMode(ClassroomMode.Normal);
    }

    public void switchToInviteCode(String code) {
        putInput("inviteCode", code);
        removeInput("arrangementId");
        setMode(ClassroomMode.InviteCode);
    }

    /**
     * With no mode stored, Normal is assumed, so a job given only an arrangement id still builds
     * the arrangement request.
     */
    public ClassroomMode getMode() {
        return (ClassroomMode) getInputOrDefault("mode", ClassroomMode.Normal);
    }

    public void setMode(ClassroomMode mode) {
        putInput("mode", mode);
    }

    public String getAccessToken() {
        return (String) getInputOrDefault("accessToken", "");
    }

    public void setAccessToken(String token) {
        putInput("accessToken", token);
    }

    public void saveHomeworkList(JsonObject map) {
        putOutput("homeworkListInfo", map);
    }

    public void saveCoursewareList(JsonObject map) {
        putOutput("coursewareListInfo", map);
    }

    public void saveDiagnosisList(JsonObject map) {
        putOutput("diagnosisListInfo", map);
    }

    public void saveLastHomeworkList(JsonObject map) {
        putOutput("lastHomeworkListInfo", map);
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
                // Arrangement info is saved before room info. If classRoomInfo is absent, this
                // response's arrangementInfo is already stored by the time the -5 error is sent.
                saveArrangementInfo(data.get("arrangementInfo").getAsJsonObject());
                saveLiveRoomInfo(data.get("classRoomInfo").getAsJsonObject());
            } catch (Exception e) {
                sendError(-5, e);
                return;
            }

            // These four sections are optional. An absent key is stored as an empty object instead
            // of failing the job.
            saveLastHomeworkList(JsonUtilsKt.getObject$default(data, "lastLessonInfo", null, 2, null));
            saveHomeworkList(JsonUtilsKt.getObject$default(data, "lessonInfo", null, 2, null));
            saveDiagnosisList(JsonUtilsKt.getObject$default(data, "studentReportInfo", null, 2, null));
            saveCoursewareList(JsonUtilsKt.getObject$default(data, "teacherFilesInfo", null, 2, null));
            sendStart();
        }
    };
    @Override
    public void onActivate() {
        // Calls onDeactivate to reset the shared client before its config is filled for this run.
        onDeactivate();

        var mode = getMode();

        if (mode == ClassroomMode.Normal) {
            client.getConfig().setUrl(AppConfigHolder.getInstance().getBaseUrl() + "live/classroom/goIntoClassroom");
            client.getConfig().setMethod("GET");

            client.getConfig().getParams().put("arrangementId", getArrangementId());
            // The arrangement endpoint takes the token as access_token, while the invite code
            // endpoint below names it accessToken.
            client.getConfig().getParams().put("access_token", getAccessToken());
            client.setCallback(callback).execute();
        }
        else if (mode == ClassroomMode.InviteCode) {

            client.getConfig().setUrl(AppConfigHolder.getInstance().getBaseUrl() + "live/tempclassroom/info");
            client.getConfig().setMethod("GET");

            client.getConfig().getParams().put("inviteCode", getInviteCode());
            client.getConfig().getParams().put("accessToken", getAccessToken());
            client.setCallback(callback).execute();
        }
    }
}

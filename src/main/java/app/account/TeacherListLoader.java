/*
 * Fetches the teachers linked to a student, optionally filtered by name, and stores them as a list
 * of UserInfo under the "teachers" output. onActivate sends the student id and the name filter as
 * GET parameters. On completion parseTeachers converts each reply element to a UserInfo, stores
 * the list and signals start. Errors and failures from the requester pass through unchanged.
 */
package app.account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.classroom.data.UserInfo;
import app.classroom2.Gender;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class TeacherListLoader extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final String getStudentId() {
        return (String) getOrSetInput("studentId", "");
    }

    public final void setStudentId(String value) {
        putInput("studentId", value);
    }

    public final String getTeacherName() {
        // An empty name is sent as the filter when none has been set.
        return (String) getOrSetInput("teacherName", "");
    }

    public final List getTeachers() {
        // Empty list until a reply has been parsed.
        return (List) getOutputOrDefault("teachers", CollectionsKt.emptyList());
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
            TeacherListLoader.this.parseTeachers();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();
        requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "live/teacher/findTeacherListByStudentId");
        requester.getRequest().setMethod("GET");
        requester.getRequest().getParams().put("studentId", getStudentId());
        requester.getRequest().getParams().put("name", getTeacherName());
        requester.addListener(listener).onActivate();
    }

    public final void parseTeachers() {
        // The list is rebuilt from each reply and replaces the earlier output rather than adding
        // to it.
        Iterable array = requester.getReplyArray();
        List teachers = new ArrayList();
        for (JsonElement element : (Iterable<JsonElement>) array) {
            JsonObject obj;
            try {
                // Elements that are not JSON objects are logged and skipped.
                obj = element.getAsJsonObject();
            } catch (Exception ex) {
                ex.printStackTrace();
                continue;
            }
            // Gender arrives as a string and is parsed before the code lookup, so "2" is looked up
            // as code 2 and a missing field is looked up as -1.
            int genderId = Integer.parseInt(JsonUtilsKt.getString(obj, "gender", "-1"));
            // Arguments are positional: the slots for teacherId, name, gender, mobile, orgName and
            // headImageUrl are filled from the reply, and the remaining reference slots are null.
            teachers.add(
                    new UserInfo(
                            JsonUtilsKt.getString$default(obj, "teacherId", null, 2, null),
                            JsonUtilsKt.getString$default(obj, "name", null, 2, null),
                            null,
                            Gender.Companion.findByCodeWithDefaults(Gender.Companion, genderId, null, 2, null),
                            null,
                            null,
                            JsonUtilsKt.getString$default(obj, "mobile", null, 2, null),
                            null,
                            null,
                            JsonUtilsKt.getString$default(obj, "orgName", null, 2, null),
                            JsonUtilsKt.getString$default(obj, "headImageUrl", null, 2, null),
                            null,
                            null,
                            null,
                            14772,
                            null
                    )
            );
        }
        setTeachers(teachers);
        sendStart();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }

    public final void setTeachers(List value) {
        putOutput("teachers", value);
    }
}

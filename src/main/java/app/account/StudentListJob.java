/*
 * Loads the logged-in member's students with a GET to the member service, sending the login
 * store's access token as Authorization. On completion, each element of the result array becomes a
 * StudentInfo via fromJson. The list is stored as the students output before sendStart.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.model.StudentInfo;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import com.aldalix.onlineclassroom.App;

public final class StudentListJob extends ResultHub {

    public final List<StudentInfo> getStudents() {
        // Returns an empty list until a run has stored students.
        return (List<StudentInfo>) getOutputOrDefault("students", CollectionsKt.emptyList());
    }

    public final void setStudents(List<StudentInfo> students) {
        putOutput("students", students);
    }

    public HttpRequester client = new HttpRequester();

    @Override
    public void onDeactivate() {
        client.reset();
    }

    public ResultHub.Callback callback = new ResultHub.Callback() {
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
            var array = client.getResultArray();
            // collectionSizeOrDefault only sets the starting capacity. A Gson JsonArray is an
            // Iterable, not a Collection, so the capacity is 10 and the list grows as needed.
            var students = new ArrayList(CollectionsKt.collectionSizeOrDefault(array, 10));
            for (var e : array) {
                students.add(StudentInfo.Companion.fromJson(JsonUtilsKt.toJsonObject(e)));
            }
            setStudents(students);
            sendStart();
        }
    };
    @Override
    public void onActivate() {
        onDeactivate();
        client.getConfig().setUrl(AppConfigHolder.getInstance().getMemberBaseUrl() + "mem/studInfo");
        client.getConfig().getHeaders().put("Authorization",App.Companion.getLoginStore().getAccessToken());
        client.getConfig().setMethod("GET");
        client.setCallback(callback).execute();
    }
}

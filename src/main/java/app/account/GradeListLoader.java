/*
 * Fetches the grade list once and keeps it as the "grades" output. onActivate sends an authorized
 * GET only while the stored list is empty; otherwise it signals start straight away. The listener
 * maps each reply element to a Grade, stores the list through setGrades and then signals start.
 * Errors and failures pass through unchanged.
 */
package app.account;

import com.google.gson.JsonElement;
import app.animation.CountdownTimer;
import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.model.Grade;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;
import com.aldalix.onlineclassroom.App;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class GradeListLoader extends ResultHub {
    public final HttpRequester requester = new HttpRequester();
    public CountdownTimer timer = new CountdownTimer();

    public final List getGrades() {
        return (List) getOutputOrDefault("grades", CollectionsKt.emptyList());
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
            Iterable gradeList = requester.getReplyArray();
            // Capacity is the reply's size when it is a collection, otherwise 10.
            ArrayList grades = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gradeList, 10));
            for (JsonElement element : (Iterable<JsonElement>) gradeList) {
                // Fields are read by name, and a missing orderNo falls back to 0.
                grades.add(new Grade(
                        JsonUtilsKt.getStringFromElement$default(element, "id", null, 2, null),
                        JsonUtilsKt.getStringFromElement$default(element, "name", null, 2, null),
                        JsonUtilsKt.getStringFromElement$default(element, "code", null, 2, null),
                        JsonUtilsKt.getIntFromElement$default(element, "orderNo", 0, 2, null)
                ));
            }
            // An empty reply stores an empty list, so the next activation asks the server again
            // instead of reusing it.
            setGrades(grades);
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();
        // The grade list is only requested once and then served from the output
        if (getGrades().isEmpty()) {
            requester.getRequest().setUrl(AppConfigHolder.getInstance().getMemberBaseUrl() + "mem/base/gradeList");
            // The header takes the login store's current access token, read again on each request.
            requester.getRequest().getHeaders().put("Authorization", App.Companion.getLoginStore().getAccessToken());
            requester.getRequest().setMethod("GET");
            requester.addListener(listener).onActivate();
        } else sendStart();
    }

    @Override
    public void onDeactivate() {
        timer.resetTimer();
        requester.onDeactivate();
    }

    public final void setGrades(List value) {
        putOutput("grades", value);
    }
}

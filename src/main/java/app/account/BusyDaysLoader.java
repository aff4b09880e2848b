/*
 * Loads per-day counts for one month and publishes them as the "busyDays" output map. onActivate
 * builds a GET request on the shared requester and picks the endpoint by the signed-in profile's
 * user type. The listener forwards errors and failures unchanged. On completion parseBusyDays
 * turns the reply array into a day-to-count map, stores it and then calls sendStart, so readers of
 * getBusyDays already see the new map when the start signal goes out.
 */
package app.account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.animation.ResultHub;
import app.classroom2.UserType;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.DateUtilsKt;
import com.aldalix.onlineclassroom.App;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.MapsKt;

public final class BusyDaysLoader extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final Calendar getDate() {
        // With no date input set, the current moment is the fallback, so the request covers the
        // present month.
        Object obj = getOrSetInput("date", Calendar.getInstance());
        return (Calendar) obj;
    }

    public final void setDate(Calendar value) {
        putInput("date", value);
    }

    public final String getUserId() {
        return (String) getOrSetInput("userId", "");
    }

    public final void setUserId(String value) {
        putInput("userId", value);
    }

    public final Map getBusyDays() {
        return (Map) getOutputOrDefault("busyDays", MapsKt.emptyMap());
    }

    public final void storeBusyDays(Map value) {
        putOutput("busyDays", value);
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
            BusyDaysLoader.this.parseBusyDays();
        }
    };

    @Override
    public void onActivate() {
        // Deactivates the requester from any earlier run before it is configured again.
        onDeactivate();
        // Students and teachers query different endpoints for the monthly counts
        if (App.Companion.getProfile().getUserType().getValue() == UserType.STUDENT) {
            requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "qidicloud/unauthorized/student/arrangements/count");
            requester.getRequest().getParams().put("studentId", getUserId());
            // Only the year and month are sent, so any day within the same month selects the same
            // counts.
            requester.getRequest().getParams().put("date", DateUtilsKt.formatCalendar(getDate(), "yyyy-MM"));
        } else {
            String date = DateUtilsKt.formatCalendar(getDate(), "yyyy-MM");
            requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "qidicloud/teacher/arrangements/count/" + getUserId() + '/' + date);
        }
        requester.getRequest().setMethod("GET");
        requester.addListener(listener).onActivate();
    }

    public final void parseBusyDays() {
        // LinkedHashMap keeps the reply's order, and a repeated day keeps the last count seen; for
        // example an element {"day": d, "count": 3} maps d to 3.
        Map busyDays = new LinkedHashMap();
        Iterable array = requester.getReplyArray();
        for (JsonElement itemElem : (Iterable<JsonElement>) array) {
            try {
                JsonObject item = itemElem.getAsJsonObject();
                Integer count = item.get("count").getAsInt();
                String day = item.get("day").getAsString();
                busyDays.put(day, count);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        storeBusyDays(busyDays);
        sendStart();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }
}

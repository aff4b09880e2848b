/*
 * Shared base for tasks that fetch lessons. It holds the request, the listener that parses the
 * response, and the query inputs: page number and size, time window, user id and user type.
 * Subclasses supply onActivate, which must configure getRequest() and execute it with
 * getListener(). On completion each array element is parsed into a LessonInfo, and the survivors
 * are stored as the "lessons" output before sendStart. The constructor sets the default window to
 * the current day.
 */
package app.account;

import app.animation.ResultHub;
import app.classroom.data.LessonInfo;
import app.classroom2.UserType;
import app.net.HttpRequester;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class LessonListTask extends ResultHub {
    public final HttpRequester request = new HttpRequester();
    public final Listener listener = new Listener() {
        @Override
        public void onError(int requestCode, Exception err) {
            Intrinsics.checkNotNullParameter(err, "err");
            sendError(requestCode, err);
        }

        @Override
        public void onFailure(int requestCode, String msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            sendFailure(requestCode, msg);
        }

        @Override
        public void onComplete() {
            LessonListTask that = LessonListTask.this;
            Iterable jsonArray = that.getRequest().getResponseArray();
            List value = new ArrayList();

            // Each element is parsed on its own. One that throws, including a non-object for which
            // getAsJsonObject throws, is logged and dropped, so one bad entry does not lose the
            // whole list.
            for (JsonElement element : (Iterable<JsonElement>) jsonArray) {
                LessonInfo v;
                try {
                    v = LessonInfo.Companion.parse(element.getAsJsonObject());
                } catch (Exception e) {
                    e.printStackTrace();
                    v = null;
                }

                // A null from parse is dropped too, so the stored list holds only LessonInfo
                // instances.
                if (v != null) {
                    value.add(v);
                }
            }

            that.setLessons(value);

            sendStart();
        }

    };

    @Override
    public void onDeactivate() {
        request.onDeactivate();
    }

    //
    //Properties
    //
    public final List getLessons() {
        // Returns deep copies of the stored lessons, so callers may change them without touching
        // the stored output; each call copies again.
        Object value = getOutputOrDefault("lessons", CollectionsKt.emptyList());
        Iterable iterable = (Iterable)value;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            // The cast assumes every stored entry is a LessonInfo, as the listener ensures; a list
            // with other types passed to setLessons would fail here.
            LessonInfo info = (LessonInfo) item;
            destination.add(info.deepCopy());
        }
        value = destination;
        return (List) value;
    }

    public final ResultHub.Listener getListener() {
        return this.listener;
    }

    public final int getPageNo() {
        // Reading the page stores the default 1 if absent, so later reads see the same value.
        return ((Number) this.putInputIfAbsent("pageNo", 1)).intValue();
    }

    public final int getPageSize() {
        // Page size defaults to 100 and is stored on first read.
        return ((Number) this.putInputIfAbsent("pageSize", 100)).intValue();
    }

    public final HttpRequester getRequest() {
        return this.request;
    }

    public final Calendar getTimeFrom() {
        // The first read stores a fresh Calendar, and later reads return that same stored object,
        // so changes made to it persist.
        Object value = this.putInputIfAbsent("timeFrom", Calendar.getInstance());
        Intrinsics.checkNotNullExpressionValue(value, "getOrSetInput(\"timeFrom\", Calendar.getInstance())");
        return (Calendar)value;
    }

    public final Calendar getTimeTo() {
        Object value =  this.putInputIfAbsent("timeTo", Calendar.getInstance());
        Intrinsics.checkNotNullExpressionValue(value, "getOrSetInput(\"timeTo\", Calendar.getInstance())");
        return (Calendar)value;
    }

    public final String getUserId() {
        return (String)this.putInputIfAbsent("userId", "");
    }

    public final void setLessons(List value) {
        this.putOutput("lessons", value);
    }

    public final void setPageNo(int value) {
        this.putInput("pageNo", value);
    }

    public final void setPageSize(int value) {
        this.putInput("pageSize", value);
    }

    public final void setTimeFrom(Calendar value) {
        Intrinsics.checkNotNullParameter(value, "v");
        this.putInput("timeFrom", value);
    }

    public final void setTimeTo(Calendar value) {
        Intrinsics.checkNotNullParameter(value, "v");
        this.putInput("timeTo", value);
    }

    public final void setUserId(String value) {
        Intrinsics.checkNotNullParameter(value, "v");
        this.putInput("userId", value);
    }

    public final void setUserType(UserType value) {
        Intrinsics.checkNotNullParameter(value, "v");
        // Only the type's code is stored, not the UserType itself.
        this.putInput("userType", value.getCode());
    }

    public LessonListTask() {
        // 起始时间为当天 00:00:00
        Calendar timeFrom = this.getTimeFrom();
        // Each set call re-reads the window through its getter, so it relies on putInputIfAbsent
        // returning the Calendar stored by the first read. Fields 11, 12 and 13 are
        // Calendar.HOUR_OF_DAY, MINUTE and SECOND.
        timeFrom.set(11, 0);
        timeFrom = this.getTimeFrom();
        timeFrom.set(12, 0);
        timeFrom = this.getTimeFrom();
        timeFrom.set(13, 0);
        // 结束时间为当天 23:59:59
        Calendar timeTo = this.getTimeTo();
        timeTo.set(11, 23);
        timeTo = this.getTimeTo();
        timeTo.set(12, 59);
        timeTo = this.getTimeTo();
        timeTo.set(13, 59);
    }

}

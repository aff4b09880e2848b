/*
 * Looks up group info for either a class course or an arrangement and stores the group's id and
 * name as outputs. Each setter removes the other id, so at most one of the two stays as input, and
 * onActivate picks the endpoint from whichever is present. When the reply arrives, the listener
 * stores groupId and groupName and then signals start. Errors and failures pass through unchanged.
 */
package app.account;

import app.animation.ResultHub;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import app.util.JsonUtilsKt;

public final class GroupInfoLoader extends ResultHub {
    public final HttpRequester requester = new HttpRequester();

    public final String getArrangementId() {
        return (String) getOrSetInput("arrangementId", "");
    }

    // The arrangement id and the class id exclude each other as inputs
    public final void setArrangementId(String value) {
        removeInput("classId");
        putInput("arrangementId", value);
    }

    public final String getClassId() {
        return (String) getOrSetInput("classId", "");
    }

    public final void setClassId(String value) {
        removeInput("arrangementId");
        putInput("classId", value);
    }

    public final String getGroupId() {
        // Empty string until a reply has been stored.
        return (String) getOutputOrDefault("groupId", "");
    }

    public final void storeGroupId(String value) {
        putOutput("groupId", value);
    }

    public final String getGroupName() {
        return (String) getOutputOrDefault("groupName", "");
    }

    public final void storeGroupName(String value) {
        putOutput("groupName", value);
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
            // Both fields are stored before sendStart, so listeners see the id and name as a pair.
            GroupInfoLoader.this.storeGroupId(JsonUtilsKt.getString$default(requester.getReplyObject(), "groupId", null, 2, null));
            GroupInfoLoader.this.storeGroupName(JsonUtilsKt.getString$default(requester.getReplyObject(), "groupName", null, 2, null));
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();
        requester.getRequest().setMethod("GET");
        // The classId branch wins whenever that input exists; with neither id set, the arrangement
        // endpoint is called with the empty fallback id.
        if (hasInput("classId")) {
            requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "live/classCourse/imGroupInfoByClassCourseId");
            requester.getRequest().getParams().put("classCourseId", getClassId());
        } else {
            requester.getRequest().setUrl(AppConfigHolder.getInstance().getApiBaseUrl() + "live/classCourse/imGroupInfoByArrangementId");
            requester.getRequest().getParams().put("arrangementId", getArrangementId());
        }
        requester.addListener(listener).onActivate();
    }

    @Override
    public void onDeactivate() {
        requester.onDeactivate();
    }
}

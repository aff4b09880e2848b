/*
 * Drives the mic-connection controls of the classroom screen from room state for the current user.
 * observeMicState ties LiveData observers to the activity's lifecycle. Remaining-time updates are
 * formatted with a warning colour under one minute. Status updates set the button icon and title
 * and route to onMicConnected or onMicDisconnected. Each action looks up a handler by the user's
 * role at call time. Only the student role is mapped, so actions do nothing for other roles or
 * when no role value is present.
 */
package app.classroom;

import android.graphics.Color;
import android.widget.TextView;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.ClassroomActivity;

import java.util.Date;
import java.util.Map;

import app.binding.ActivityClassroomBinding;
import app.welletro.RoomStateStore;
import app.util.DateUtilsKt;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class MicStatusController {

    public final int normalTimeColor;
    public final int warningTimeColor;

    public final ActivityClassroomBinding ui;
    public final ClassroomActivity activity;

    public final Map<TrailModule.MemberRole, StudentMicUiLogic> roleHandlers;

    /**
     * The value is in seconds and is converted to milliseconds before the range checks. For
     * example, 90 becomes 90,000 ms and uses the mm:ss pattern, and 4,000 becomes 4,000,000 ms and
     * uses hh:mm:ss.
     */
    private void updateRemainingTime(Long it) {
        if (it == null) return;

        it.longValue();
        TextView remainingTv = MicStatusController.this.ui.studentMicConnectionRemainingTimeView.micConnectionRemainingTime;
        Intrinsics.checkNotNullExpressionValue(remainingTv, "ui.studentMicConnectionR\u2026icConnectionRemainingTime");
        long itValueMills = it * 1000;
        String timeStr;
        // -1 seconds is shown as the no-limit text. Values over one day (86,400,000 ms) get a
        // fixed over-one-day text instead of a formatted time.
        if (itValueMills == -1000L) {
            timeStr = activity.getString(R.string.no_limited);
        } else if (itValueMills > 86400000L) {
            timeStr = activity.getString(R.string.over_one_day);
        } else if (itValueMills >= 3600000L) {
            String pattern = activity.getString(R.string.cn_hh_mm_ss);
            Intrinsics.checkNotNullExpressionValue(pattern, "activity.getString(R.string.cn_hh_mm_ss)");
            timeStr = DateUtilsKt.formatDate(new Date(itValueMills), pattern);
        } else if (itValueMills >= 60000L) {
            String pattern = activity.getString(R.string.cn_mm_ss);
            Intrinsics.checkNotNullExpressionValue(pattern, "activity.getString(R.string.cn_mm_ss)");
            timeStr = DateUtilsKt.formatDate(new Date(itValueMills), pattern);
        } else if (itValueMills >= 0L) {
            String pattern = activity.getString(R.string.cn_ss);
            Intrinsics.checkNotNullExpressionValue(pattern, "activity.getString(R.string.cn_ss)");
            timeStr = DateUtilsKt.formatDate(new Date(itValueMills), pattern);
        } else {
            // Any other negative value is shown as its negated seconds, so -5 displays "5".
            timeStr = String.valueOf(-it);
        }
        Intrinsics.checkNotNullExpressionValue(timeStr, "when {\n                m\u2026\u95ee\u9898\u5e76\u4fee\u590d\u3002 -Gim\n            }");
        // Only 0 up to 59,999 ms gets the warning colour, for example 45 s. No limit, negative
        // values and times of one minute or more use the normal colour.
        boolean inRange = 0L <= itValueMills && itValueMills < 60000L;
        if (inRange) {
            remainingTv.setTextColor(this.warningTimeColor);
        } else {
            remainingTv.setTextColor(this.normalTimeColor);
        }
        remainingTv.setText(timeStr);
    }

    private void handleMicStatus(TrailModule.MicConnectionStatus micConnectionStatus) {
        if (micConnectionStatus == null) return;

        // Only the two listed statuses trigger an action; any other status is ignored.
        switch (micConnectionStatus) {
            case MIC_CONNECTION_STATUS_DISCONNECTED:
                MicStatusController.this.onMicDisconnected();
                break;
            case MIC_CONNECTION_STATUS_CONNECTED:
                MicStatusController.this.onMicConnected();
                break;
        }
    }

    private void updateMicIcon(TrailModule.MicConnectionStatus micConnectionStatus) {
        if (micConnectionStatus == null) return;

        int icon;
        // Disconnected shows the request icon and connected shows the stop icon; other statuses
        // leave the icon unchanged.
        switch (micConnectionStatus) {
            case MIC_CONNECTION_STATUS_DISCONNECTED:
                icon = R.drawable.ic_tools_request_mic_connection;
                break;
            case MIC_CONNECTION_STATUS_CONNECTED:
                icon = R.drawable.ic_tools_stop_mic_connection;
                break;
            default:
                return;
        }
        MicStatusController.this.ui.btnMicConnection.setImageResource(icon);
    }

    private void updateMicLabel(TrailModule.MicConnectionStatus micConnectionStatus) {
        if (micConnectionStatus == null) return;

        int label;
        // The title switches between self-study time and remaining connection time; other statuses
        // leave it unchanged.
        switch (micConnectionStatus) {
            case MIC_CONNECTION_STATUS_DISCONNECTED:
                label = R.string.self_study_time;
                break;
            case MIC_CONNECTION_STATUS_CONNECTED:
                label = R.string.mic_connection_remaining_time;
                break;
            default:
                return;
        }
        MicStatusController.this.ui.studentMicConnectionRemainingTimeView.txtTitle.setText(label);
    }

    public final Function0 userIdProvider;

    public MicStatusController(ClassroomActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Only the student role has a handler, so every role lookup below yields null for other
        // roles.
        this.roleHandlers = MapsKt.mapOf(TuplesKt.to(TrailModule.MemberRole.MEMBER_ROLE_STUDENT, new StudentMicUiLogic(activity)));

        // The two colours are parsed once here and reused on every update.
        this.normalTimeColor = Color.parseColor("#D6C398");
        this.warningTimeColor = Color.parseColor("#F13F2C");
        this.userIdProvider = UserIdSupplier.INSTANCE;

        ActivityClassroomBinding ui = activity.getUi();
        Intrinsics.checkNotNullExpressionValue(ui, "activity.ui");
        this.ui = ui;
    }

    public final TrailModule.MemberRole getCurrentRole() {
        // Reads the current value of the role LiveData for the app's uid, so the result can change
        // between calls.
        return (TrailModule.MemberRole)RoomStateStore.trackMemberRole(App.Companion.getInstance().getUid()).getValue();
    }

    // Actions
    public void onClassStarted() {
        // Each action follows the same pattern: resolve the handler for the current role, then
        // delegate, with no effect when none matches.
        StudentMicUiLogic handler = roleHandlers.get(getCurrentRole());
        if (handler != null) {
            handler.showRequestView();
        }
    }

    public void onClassEnded() {
        StudentMicUiLogic handler = roleHandlers.get(getCurrentRole());
        if (handler != null) {
            handler.showStopView();
        }
    }

    public void onMicConnected() {
        StudentMicUiLogic handler = roleHandlers.get(getCurrentRole());
        if (handler != null) {
            handler.hideRequestView();
        }
    }

    public void onMicDisconnected() {
        StudentMicUiLogic handler = roleHandlers.get(getCurrentRole());
        if (handler != null) {
            handler.hideStopView();
        }
    }

    public void onMicAccept(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        StudentMicUiLogic handler = roleHandlers.get(getCurrentRole());
        if (handler != null) {
            handler.showRemoteAcceptedView(uid);
        }
    }

    public void onMicRefuse(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        StudentMicUiLogic handler = roleHandlers.get(getCurrentRole());
        if (handler != null) {
            handler.showRemoteRefusedView(uid);
        }
    }

    public void onMicCancel(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        StudentMicUiLogic handler = roleHandlers.get(getCurrentRole());
        if (handler != null) {
            handler.hideRemoteRequestView(uid);
        }
    }

    public void onMicRequest(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        StudentMicUiLogic handler = roleHandlers.get(getCurrentRole());
        if (handler != null) {
            handler.showRemoteRequestView(uid);
        }
    }

    /**
     * Singleton supplier that reads the app's uid each time it is invoked.
     */
    public static final class UserIdSupplier extends Lambda implements Function0 {
        public static final UserIdSupplier INSTANCE = new UserIdSupplier();

        public UserIdSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            return App.Companion.getInstance().getUid();
        }
    }

    // Subscriptions
    public final void observeMicState() {
        // The uid is read once per subscription, so each observer stays bound to the user current
        // at this call. Calling the method again registers another full set of observers.
        RoomStateStore.getUpdateTime().getTrackedLiveData(this.userIdProvider.invoke()).observe(this.activity, it -> { this.updateRemainingTime((Long) it); });
        RoomStateStore.getMicConnectionStatus().getTrackedLiveData(this.userIdProvider.invoke()).observe(this.activity, it -> { this.handleMicStatus((TrailModule.MicConnectionStatus) it); });
        RoomStateStore.getMicConnectionStatus().getTrackedLiveData(this.userIdProvider.invoke()).observe(this.activity, it -> { this.updateMicIcon((TrailModule.MicConnectionStatus) it); });
        RoomStateStore.getMicConnectionStatus().getTrackedLiveData(this.userIdProvider.invoke()).observe(this.activity, it -> { this.updateMicLabel((TrailModule.MicConnectionStatus) it); });
    }

    /**
     * Companion object with no members.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}

package app.classroom;

import android.view.View;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import java.util.Map;

import app.animation.MutableLiveValue;
import app.welletro.RoomStateStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RequestMicClick extends Lambda implements Function1 {
    public static final RequestMicClick INSTANCE = new RequestMicClick();

    public RequestMicClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }

    /**
     * Sends a REQUEST control with the teacher's member key as uId and the current user's uid as
     * the target.
     */
    public final void invoke(View it) {
        // Only the first member with the teacher role is used.
        Map.Entry t = null;
        for (Object o : RoomStateStore.getMemberRole().snapshot().entrySet()) {
            Map.Entry t2 = (Map.Entry) o;
            if (((MutableLiveValue) t2.getValue()).getValue() == TrailModule.MemberRole.MEMBER_ROLE_TEACHER) {
                t = t2;
                break;
            }
        }
        // t stays null when no member has the teacher role, so key is null too.
        Object key = t != null ? t.getKey() : null;
        // A key that is null or not a String is handled the same way: nothing is sent.
        final String uId = key instanceof String ? (String) key : null;
        if (uId == null) {
            return;
        }
        DevWindowTest.sendMicConnection(new Function1<TrailModule.MicConnection.Builder, Unit>() {
            @Override // kotlin.jvm.functions.Function1
            public Unit invoke(TrailModule.MicConnection.Builder it) {
                it.setUId(uId);
                it.setType(TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_REQUEST);
                it.addTargetId(App.Companion.getUser().getUid());
                return Unit.INSTANCE;
            }
        });
    }
}

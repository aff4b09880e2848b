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

public final class RefuseMicRequestClick extends Lambda implements Function1 {
    public static final RefuseMicRequestClick INSTANCE = new RefuseMicRequestClick();

    public RefuseMicRequestClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }

    /**
     * Sends a REFUSE control whose uId is the teacher's member key and whose target is the current
     * user; with no teacher, nothing is sent.
     */
    public final void invoke(View it) {
        // Only the first member with the teacher role is used.
        for (Object o : RoomStateStore.getMemberRole().snapshot().entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            if (((MutableLiveValue) entry.getValue()).getValue() == TrailModule.MemberRole.MEMBER_ROLE_TEACHER) {
                // A key that is not a String throws ClassCastException here.
                final String key = (String) entry.getKey();
                // A null key also ends the search; later teacher entries are not tried.
                if (key != null) {
                    DevWindowTest.sendMicConnection(new Function1<TrailModule.MicConnection.Builder, Unit>() {
                        @Override // kotlin.jvm.functions.Function1
                        public Unit invoke(TrailModule.MicConnection.Builder it) {
                            it.setUId(key);
                            it.setType(TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_REFUSE);
                            // The current user's uid is read inside the builder each time it runs.
                            it.addTargetId(App.Companion.getUser().getUid());
                            return Unit.INSTANCE;
                        }
                    });
                    return;
                }
                return;
            }
        }
    }
}

package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class SelfStopMicBuilder extends i_2 implements l_2 {

    public static final SelfStopMicBuilder INSTANCE = new SelfStopMicBuilder();

    public SelfStopMicBuilder() {
        super(1);
    }

    @Override
    public Object c(Object obj) {
        apply((TrailModule.MicConnection.Builder) obj);
        return m_2.a;
    }

    public final void apply(TrailModule.MicConnection.Builder msg) {
        h_2.e(msg, "msg");
        // Targets only the current user, read at call time, unlike the stop builder that takes an
        // id list.
        msg.addTargetId(App.Companion.getCurrentUser().getUserId());
        msg.setType(TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_STOP);
    }
}

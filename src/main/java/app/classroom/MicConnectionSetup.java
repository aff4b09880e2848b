package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class MicConnectionSetup extends i_2 implements l_2 {
    public static final MicConnectionSetup INSTANCE = new MicConnectionSetup();

    public MicConnectionSetup() {
        super(1);
    }

    /**
     * Reports the current user's microphone as connected. The user id is read from App on every
     * call.
     */
    public final void configure(TrailModule.MicConnection.Builder it) {
        h_2.e(it, "it");
        it.setUId(App.Companion.getUserInfo().getUserId());
        TrailModule.MicConnectionProps.Builder props = it.getPropsBuilder();
        props.setStatus(TrailModule.MicConnectionStatus.MIC_CONNECTION_STATUS_CONNECTED);
        // Comes after setStatus, so the built props include the connected status.
        it.setProps(props.build());
    }

    @Override
    public Object c(Object o) {
        configure((TrailModule.MicConnection.Builder) o);
        return m_2.a;
    }
}

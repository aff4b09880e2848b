package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class AgoraChannelSetup extends i_2 implements l_2 {
    public static final AgoraChannelSetup INSTANCE = new AgoraChannelSetup();

    public AgoraChannelSetup() {
        super(1);
    }

    /**
     * Sets only the channel type; every other SwitchChannel field keeps the builder's current
     * value.
     */
    public final void configure(TrailModule.SwitchChannel.Builder it) {
        h_2.e(it, "it");
        it.setType(TrailModule.ChannelType.CHANNEL_TYPE_AGORA);
    }

    /**
     * Arguments that are not SwitchChannel builders throw ClassCastException.
     */
    @Override
    public Object c(Object o) {
        configure((TrailModule.SwitchChannel.Builder) o);
        return m_2.a;
    }
}

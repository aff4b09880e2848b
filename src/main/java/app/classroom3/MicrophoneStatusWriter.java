package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;

import app.welletro.RoomStateStore;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class MicrophoneStatusWriter extends i_2 implements l_2 {

    public static final MicrophoneStatusWriter INSTANCE = new MicrophoneStatusWriter();

    public MicrophoneStatusWriter() {
        super(1);
    }

    @Override
    public Object c(Object obj) {
        apply((TrailModule.DevicesProps.Builder) obj);
        return m_2.a;
    }

    public final void apply(TrailModule.DevicesProps.Builder it) {
        h_2.e(it, "it");
        // Reads the flow at call time. The status is ON only when the check against Boolean.TRUE
        // passes, otherwise OFF.
        it.setMicrophoneStatus(h_2.a((Boolean) RoomStateStore.isMicEnabledFlow().getValue(), Boolean.TRUE) ? TrailModule.DeviceStatus.DEVICE_STATUS_ON : TrailModule.DeviceStatus.DEVICE_STATUS_OFF);
    }
}

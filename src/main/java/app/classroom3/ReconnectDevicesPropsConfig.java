/*
 * Fills a DevicesProps builder with a microphone status taken from RoomStateStore's fourth video
 * flow. One shared instance serves as a one-argument function. invoke casts its argument to the
 * builder and calls apply, which sets the microphone status and no other field.
 */
package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;

import app.welletro.RoomStateStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReconnectDevicesPropsConfig extends Lambda implements Function1 {

    /**
     * The instance holds no state, so it can fill any number of builders.
     */
    public static final ReconnectDevicesPropsConfig INSTANCE = new ReconnectDevicesPropsConfig();

    public ReconnectDevicesPropsConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        apply((TrailModule.DevicesProps.Builder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(TrailModule.DevicesProps.Builder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Reads the flow at call time. The status is ON only when the check against Boolean.TRUE
        // passes, otherwise OFF.
        it.setMicrophoneStatus(Intrinsics.areEqual((Boolean) RoomStateStore.getFourthVideoFlow().getValue(), Boolean.TRUE) ? TrailModule.DeviceStatus.DEVICE_STATUS_ON : TrailModule.DeviceStatus.DEVICE_STATUS_OFF);
    }
}

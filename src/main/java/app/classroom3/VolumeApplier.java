/*
 * A one-argument Kotlin function object that holds one AudioVolumeInfo. For each user id it
 * receives, it writes a value derived from that volume to the user's cam-zoom flow in
 * RoomStateStore.
 */
package app.classroom3;

import app.welletro.RoomStateStore;
import app.rtc.AudioVolumeInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VolumeApplier extends Lambda implements Function1 {

    public final AudioVolumeInfo audioVolumeInfo;

    public VolumeApplier(AudioVolumeInfo audioVolumeInfo) {
        super(1);
        this.audioVolumeInfo = audioVolumeInfo;
    }

    @Override
    public Object invoke(Object obj) {
        apply((String) obj);
        return Unit.INSTANCE;
    }

    public final void apply(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The volume is scaled by 0.01, so a volume of 80 stores 0.8.
        RoomStateStore.getCamZoomFlow(it).setValue(this.audioVolumeInfo.getVolume() * 0.01f);
    }
}

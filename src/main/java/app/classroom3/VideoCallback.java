/*
 * A one-argument Kotlin function object that, for each user id it receives, sets that user's
 * remote-video flow in RoomStateStore to the muted flag given at construction.
 */
package app.classroom3;

import app.welletro.RoomStateStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoCallback extends Lambda implements Function1 {

    public final boolean muted;

    public VideoCallback(boolean z) {
        super(1);
        this.muted = z;
    }

    @Override
    public Object invoke(Object obj) {
        apply((String) obj);
        return Unit.INSTANCE;
    }

    public final void apply(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        RoomStateStore.getRemoteVideoFlow(it).setValue(this.muted);
    }
}

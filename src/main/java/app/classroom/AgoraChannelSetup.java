/*
 * Fills a TrailModule.SwitchChannel.Builder in place by setting its type to CHANNEL_TYPE_AGORA.
 * The class keeps no state, so every caller can share the single INSTANCE.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgoraChannelSetup extends Lambda implements Function1 {
    public static final AgoraChannelSetup INSTANCE = new AgoraChannelSetup();

    public AgoraChannelSetup() {
        super(1);
    }

    public final void configure(TrailModule.SwitchChannel.Builder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.setType(TrailModule.ChannelType.CHANNEL_TYPE_AGORA);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a SwitchChannel.Builder fails here with ClassCastException.
        // Unit is returned because a Kotlin function type has no void result.
        configure((TrailModule.SwitchChannel.Builder) o);
        return Unit.INSTANCE;
    }
}

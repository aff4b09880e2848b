/*
 * Fills a TrailModule.MicConnection builder for the current user. The user id comes from
 * App.Companion's user info, and the nested props are set to MIC_CONNECTION_STATUS_CONNECTED
 * before being built and stored back on the builder.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MicConnectionSetup extends Lambda implements Function1 {
    public static final MicConnectionSetup INSTANCE = new MicConnectionSetup();

    public MicConnectionSetup() {
        super(1);
    }

    public final void configure(TrailModule.MicConnection.Builder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The user id is read on every call, so it reflects whatever user info App returns at that
        // moment.
        it.setUId(App.Companion.getUserInfo().getUserId());
        TrailModule.MicConnectionProps.Builder props = it.getPropsBuilder();
        props.setStatus(TrailModule.MicConnectionStatus.MIC_CONNECTION_STATUS_CONNECTED);
        it.setProps(props.build());
    }

    @Override
    public Object invoke(Object o) {
        configure((TrailModule.MicConnection.Builder) o);
        return Unit.INSTANCE;
    }
}

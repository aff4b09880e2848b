package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemainingTimeBuilder extends Lambda implements Function1 {
    public static final RemainingTimeBuilder INSTANCE = new RemainingTimeBuilder();

    public RemainingTimeBuilder() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object builder) {
        invoke((TrailModule.MicConnection.Builder) builder);
        return Unit.INSTANCE;
    }

    public final void invoke(TrailModule.MicConnection.Builder it) {
        // The sender uId is always the current user's uid.
        it.setUId(App.Companion.getUser().getUid());
        // Edits the builder's existing props so fields already set there are kept; only remaining
        // time changes.
        TrailModule.MicConnectionProps.Builder mcp = it.getPropsBuilder();
        // The value 66 is fixed, so every click sends the same remaining time.
        mcp.setRemainingTime(66L);
        it.setProps(mcp.build());
    }
}

package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DisconnectMicBuilder extends Lambda implements Function1 {
    public static final DisconnectMicBuilder INSTANCE = new DisconnectMicBuilder();

    public DisconnectMicBuilder() {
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
        // Edits the builder's existing props so fields already set there are kept; only the status
        // changes.
        TrailModule.MicConnectionProps.Builder mcp = it.getPropsBuilder();
        mcp.setStatus(TrailModule.MicConnectionStatus.MIC_CONNECTION_STATUS_DISCONNECTED);
        it.setProps(mcp.build());
    }
}

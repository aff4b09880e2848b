/*
 * Fills a mic-connection message that stops the current user's mic connection. One shared instance
 * serves as a one-argument function. invoke casts its argument to the builder, and apply adds
 * exactly one target id and sets the STOP type.
 */
package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StopMicDefault extends Lambda implements Function1 {

    public static final StopMicDefault INSTANCE = new StopMicDefault();

    public StopMicDefault() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        apply((TrailModule.MicConnection.Builder) obj);
        return Unit.INSTANCE;
    }

    public final void apply(TrailModule.MicConnection.Builder msg) {
        // A null builder fails this check before any field is written.
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Targets only the current user, read at call time, unlike the stop builder that takes an
        // id list.
        msg.addTargetId(App.Companion.getCurrentUser().getUserId());
        msg.setType(TrailModule.MicConnectionCtrlType.MIC_CONNECTION_CTRL_TYPE_STOP);
    }
}

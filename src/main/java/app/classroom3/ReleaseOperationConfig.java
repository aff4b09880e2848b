/*
 * A two-argument Kotlin function object that fills an operation message builder and a member-props
 * builder in place. The untyped invoke casts both arguments to their builder types and forwards to
 * apply. It then returns Unit.
 */
package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseOperationConfig extends Lambda implements Function2 {

    public static final ReleaseOperationConfig INSTANCE = new ReleaseOperationConfig();

    public ReleaseOperationConfig() {
        super(2);
    }

    @Override
    public Object invoke(Object operation, Object props) {
        apply((TrailModule.OperationMessage.Builder) operation, (TrailModule.MemberProps.Builder) props);
        return Unit.INSTANCE;
    }

    public final void apply(TrailModule.OperationMessage.Builder operation, TrailModule.MemberProps.Builder props) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        Intrinsics.checkNotNullParameter(props, "props");
        operation.setType(TrailModule.OperationMessageType.OPERATIONMSG_NORMAL);
        // The affected id is read from the app's current user at each call, not captured when
        // INSTANCE is built.
        operation.addEffectedId(App.Companion.getCurrentUser().getUserId());
        props.setHandUp(1);
    }
}

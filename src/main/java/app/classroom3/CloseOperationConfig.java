/*
 * Fills the two builders of an operation message: the operation becomes a normal message whose
 * effected id is the current user, and the member props get a handUp of 0.
 */
package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseOperationConfig extends Lambda implements Function2 {

    /**
     * Shared instance; it holds no state, so one object serves every call.
     */
    public static final CloseOperationConfig INSTANCE = new CloseOperationConfig();

    public CloseOperationConfig() {
        // The arity is 2, matching the two builders of invoke.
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
        // Repeated field: each apply appends the id again, so reusing one builder twice lists the
        // user twice.
        operation.addEffectedId(App.Companion.getCurrentUser().getUserId());
        props.setHandUp(0);
    }
}

package app.classroom3;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;

import l5.m_2;

import u5.p_2;

import app.collections.h_2;
import app.collections.i_2;

public final class HandDownOperationBuilder extends i_2 implements p_2 {

    public static final HandDownOperationBuilder INSTANCE = new HandDownOperationBuilder();

    public HandDownOperationBuilder() {
        super(2);
    }

    @Override
    public Object e(Object obj, Object obj2) {
        apply((TrailModule.OperationMessage.Builder) obj, (TrailModule.MemberProps.Builder) obj2);
        return m_2.a;
    }

    /**
     * Lowers the current user's hand. The operation names that user as affected, and props set
     * handUp to 0.
     */
    public final void apply(TrailModule.OperationMessage.Builder operation, TrailModule.MemberProps.Builder props) {
        h_2.e(operation, "operation");
        h_2.e(props, "props");
        // Same type as the hand-up builder; only the handUp value differs.
        operation.setType(TrailModule.OperationMessageType.OPERATIONMSG_NORMAL);
        operation.addEffectedId(App.Companion.getCurrentUser().getUserId());
        props.setHandUp(0);
    }
}

/*
 * Builds the operation that sets one member's actionable flag, for MemberViewHolder.applyOperation
 * to send. invoke casts its two arguments to the operation and props builders, marks the operation
 * normal, targets the holder's current member id and writes the flag.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ActionableOperationSetter extends Lambda implements Function2 {
    private ClassroomMembersListView.MemberViewHolder holder;

    /**
     * actionable is the toggle's new checked state when the user pressed it, and becomes 1 for
     * true and 0 for false.
     */
    public ActionableOperationSetter(ClassroomMembersListView.MemberViewHolder holder, boolean actionable) {
        super(2);
        this.holder = holder;
        this.actionable = actionable;
    }
    private boolean actionable;

    public void applyActionable(@NonNull TrailModule.OperationMessage.Builder operation, @NonNull TrailModule.MemberProps.Builder props) {
        operation.setType(TrailModule.OperationMessageType.OPERATIONMSG_NORMAL);
        operation.addEffectedId(ClassroomMembersListView.MemberViewHolder.getMemberId(this.holder));
        props.setActionable(this.actionable == true ? 1 : 0);
    }

    public Object invoke(Object op, Object props) {
        this.applyActionable((TrailModule.OperationMessage.Builder)op, (TrailModule.MemberProps.Builder)props);
        return Unit.INSTANCE;
    }
}

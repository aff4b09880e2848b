/*
 * Builds the operation that sets one member's stage status when the stage toggle of
 * MemberViewHolder is pressed. invoke casts its two arguments to the operation and props builders,
 * marks the operation normal and targets the holder's current member id.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class StageOperationSetter extends Lambda implements Function2 {
    private ClassroomMembersListView.MemberViewHolder holder;

    public StageOperationSetter(ClassroomMembersListView.MemberViewHolder holder) {
        super(2);
        this.holder = holder;
    }

    public void applyStage(@NonNull TrailModule.OperationMessage.Builder operation, @NonNull TrailModule.MemberProps.Builder props) {
        operation.setType(TrailModule.OperationMessageType.OPERATIONMSG_NORMAL);
        operation.addEffectedId(ClassroomMembersListView.MemberViewHolder.getMemberId(this.holder));
        // The value comes from the cached stageStatus, not from the toggle: ON_STAGE gives 0, and
        // any other status, such as the initial NOT_SURE, gives 1.
        int stageStatus = 0;
        switch (ClassroomMembersListView.MemberViewHolder.getStageStatus(this.holder)) {
            case ON_STAGE:
                stageStatus = 0;
                break;
            default:
                stageStatus = 1;
        }
        props.setStageStatus(stageStatus);
    }

    public Object invoke(Object op, Object props) {
        this.applyStage((TrailModule.OperationMessage.Builder)op, (TrailModule.MemberProps.Builder)props);
        return Unit.INSTANCE;
    }
}

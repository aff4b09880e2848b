/*
 * Builds the operation that sets one member's speakable property when the speak button of
 * MemberViewHolder is clicked. invoke casts its two arguments to the operation and props builders,
 * marks the operation normal and targets the holder's current member id.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SpeakableOperationSetter extends Lambda implements Function2 {

    private ClassroomMembersListView.MemberViewHolder holder;

    public SpeakableOperationSetter(ClassroomMembersListView.MemberViewHolder holder) {
        super(2);
        this.holder = holder;
    }

    public void applySpeakable(@NonNull TrailModule.OperationMessage.Builder operation, @NonNull TrailModule.MemberProps.Builder props) {
        operation.setType(TrailModule.OperationMessageType.OPERATIONMSG_NORMAL);
        operation.addEffectedId(ClassroomMembersListView.MemberViewHolder.getMemberId(this.holder));
        // The value comes from the cached speakableState, not from the button: MicState.YES gives
        // 0, and any other state, such as the initial NO, gives 1.
        int speakable = 0;
        switch (ClassroomMembersListView.MemberViewHolder.getSpeakableState(this.holder)) {
            case YES:
                speakable = 0;
                break;
            default:
                speakable = 1;
        }
        props.setSpeakable(speakable);
    }

    public Object invoke(Object op, Object props) {
        this.applySpeakable((TrailModule.OperationMessage.Builder)op, (TrailModule.MemberProps.Builder)props);
        return Unit.INSTANCE;
    }
}

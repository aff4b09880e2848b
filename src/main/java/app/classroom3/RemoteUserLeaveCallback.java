/*
 * A one-argument Kotlin function object: given a user id, it sets that member's circle-member flow
 * in RoomStateStore to OFFLINE. invoke casts the argument to String and returns Unit.
 */
package app.classroom3;

import app.classroom2.OnlineState;
import app.welletro.RoomStateStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteUserLeaveCallback extends Lambda implements Function1 {

    public static final RemoteUserLeaveCallback INSTANCE = new RemoteUserLeaveCallback();

    public RemoteUserLeaveCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        apply((String) obj);
        return Unit.INSTANCE;
    }

    public final void apply(String userId) {
        // A null id throws here, before any store lookup.
        Intrinsics.checkNotNullParameter(userId, "userId");
        RoomStateStore.getCircleMemberFlow(userId).updateValue(OnlineState.OFFLINE);
    }
}

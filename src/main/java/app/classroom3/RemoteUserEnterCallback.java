/*
 * A one-argument Kotlin function object: given a user id, it sets that member's circle-member flow
 * in RoomStateStore to ONLINE. invoke casts the argument to String and returns Unit.
 */
package app.classroom3;

import app.classroom2.OnlineState;
import app.welletro.RoomStateStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoteUserEnterCallback extends Lambda implements Function1 {

    public static final RemoteUserEnterCallback INSTANCE = new RemoteUserEnterCallback();

    public RemoteUserEnterCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        apply((String) obj);
        return Unit.INSTANCE;
    }

    public final void apply(String it) {
        // A null id throws here, before any store lookup.
        Intrinsics.checkNotNullParameter(it, "it");
        RoomStateStore.getCircleMemberFlow(it).updateValue(OnlineState.ONLINE);
    }
}

/*
 * A one-argument Kotlin function object built with a connected flag. For each user id it receives,
 * it sets that user's sharing-state flow in RoomStateStore to the ConnectionState that
 * ConnectionState.Companion.fromBoolean gives for the flag.
 */
package app.classroom3;

import app.classroom2.ConnectionState;
import app.welletro.RoomStateStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubStreamCallback extends Lambda implements Function1 {

    /**
     * Fixed at construction, so one instance applies the same state to every id.
     */
    public final boolean connected;

    public SubStreamCallback(boolean z) {
        super(1);
        this.connected = z;
    }

    @Override
    public Object invoke(Object obj) {
        apply((String) obj);
        return Unit.INSTANCE;
    }

    public final void apply(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        RoomStateStore.getSharingStateFlow(it).updateValue(ConnectionState.Companion.fromBoolean(this.connected));
    }
}

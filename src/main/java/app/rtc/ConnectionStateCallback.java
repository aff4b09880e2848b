/*
 * Forwards a connection-state reason to one listener's onConnectionState; the wrapper creates it
 * only for reason 4, and the state value itself never reaches listeners.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConnectionStateCallback extends Lambda implements Function1 {

    public final int reason;

    public ConnectionStateCallback(int reason) {
        super(1);
        this.reason = reason;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onConnectionState(this.reason);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

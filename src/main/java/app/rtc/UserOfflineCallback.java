/*
 * Forwards a remote user's departure with the engine's reason code to one listener's
 * onRemoteUserLeave; the wrapper removes the uid from joinedUsers first and skips uid -1.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserOfflineCallback extends Lambda implements Function1 {

    public final int uid;

    public final int reason;

    public UserOfflineCallback(int uid, int reason) {
        super(1);
        this.uid = uid;
        this.reason = reason;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onRemoteUserLeave(this.uid, this.reason);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

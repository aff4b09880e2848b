/*
 * Used by exitRoom to report a screen stream as gone through onSubStreamAvailable(uid, false); the
 * uid it receives is already the owner's, the sub-stream uid minus 1.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoteScreenRemovedCallback extends Lambda implements Function1 {

    public final int uid;

    public RemoteScreenRemovedCallback(int uid) {
        super(1);
        this.uid = uid;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onSubStreamAvailable(this.uid, false);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

/*
 * Used by exitRoom to report one camera stream as gone through onVideoAvailable(uid, false) for
 * each videoStates entry still TRUE, before that map is cleared.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoteVideoRemovedCallback extends Lambda implements Function1 {

    public final int uid;

    public RemoteVideoRemovedCallback(int uid) {
        super(1);
        this.uid = uid;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onVideoAvailable(this.uid, false);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

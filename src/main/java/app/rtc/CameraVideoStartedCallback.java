/*
 * Tells one listener through onVideoAvailable(uid, true) that the remote camera stream for the
 * stored uid is available; created when onRemoteVideoStateChanged records a flip to started.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CameraVideoStartedCallback extends Lambda implements Function1 {

    public final int uid;

    public CameraVideoStartedCallback(int uid) {
        super(1);
        this.uid = uid;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onVideoAvailable(this.uid, true);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

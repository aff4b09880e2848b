/*
 * Tells one listener through onVideoAvailable(uid, false) that the remote camera stream for the
 * stored uid has stopped; created when onRemoteVideoStateChanged records a flip to stopped.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CameraVideoStoppedCallback extends Lambda implements Function1 {

    public final int uid;

    public CameraVideoStoppedCallback(int uid) {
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

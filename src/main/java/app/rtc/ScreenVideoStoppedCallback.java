/*
 * Reports a screen stream as stopped through onSubStreamAvailable(uid, false); the wrapper passes
 * the owner's uid, so sub-stream 1001 is reported as 1000.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScreenVideoStoppedCallback extends Lambda implements Function1 {

    public final int uid;

    public ScreenVideoStoppedCallback(int uid) {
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

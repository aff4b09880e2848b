/*
 * Reports a screen stream as available through onSubStreamAvailable(uid, true); the wrapper passes
 * the owner's uid, so sub-stream 1001 is reported as 1000.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScreenVideoStartedCallback extends Lambda implements Function1 {

    public final int uid;

    public ScreenVideoStartedCallback(int uid) {
        super(1);
        this.uid = uid;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onSubStreamAvailable(this.uid, true);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

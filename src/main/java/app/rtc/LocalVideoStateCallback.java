/*
 * Reports a change of local video to one listener as onVideoAvailable(null, enabled); the null uid
 * marks the local user, matching the null key in the wrapper's videoStates.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocalVideoStateCallback extends Lambda implements Function1 {

    public final boolean enabled;

    public LocalVideoStateCallback(boolean enabled) {
        super(1);
        this.enabled = enabled;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onVideoAvailable(null, this.enabled);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

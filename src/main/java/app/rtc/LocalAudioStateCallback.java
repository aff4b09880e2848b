/*
 * Reports a change of local audio to one listener as onAudioAvailable(null, enabled); the null uid
 * marks the local user, matching the null key in the wrapper's audioStates.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocalAudioStateCallback extends Lambda implements Function1 {

    public final boolean enabled;

    public LocalAudioStateCallback(boolean enabled) {
        super(1);
        this.enabled = enabled;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onAudioAvailable(null, this.enabled);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

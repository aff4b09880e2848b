/*
 * Calls onAudioAvailable(uid, true) on one listener when onRemoteAudioStateChanged records a flip
 * to started; uid is an Integer and is null when the engine reported -1.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoteAudioStartedCallback extends Lambda implements Function1 {

    public final Integer uid;

    public RemoteAudioStartedCallback(Integer uid) {
        super(1);
        this.uid = uid;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onAudioAvailable(this.uid, true);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

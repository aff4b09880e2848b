/*
 * Used by exitRoom to tell one listener through onAudioAvailable(uid, false) that audio for a uid
 * stored as TRUE is gone, before the audio map is cleared.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoteAudioRemovedCallback extends Lambda implements Function1 {

    public final int uid;

    public RemoteAudioRemovedCallback(int uid) {
        super(1);
        this.uid = uid;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onAudioAvailable(this.uid, false);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

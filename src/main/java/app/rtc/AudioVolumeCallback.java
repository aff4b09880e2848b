/*
 * Passes the speaker volume list built in the wrapper's onAudioVolumeIndication to one listener's
 * onVolumeInfoList; the generic invoke casts its argument to RtcEventListener and returns Unit for
 * forEachListener.
 */
package app.rtc;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AudioVolumeCallback extends Lambda implements Function1 {

    public final List volumes;

    public AudioVolumeCallback(List volumes) {
        super(1);
        this.volumes = volumes;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onVolumeInfoList(this.volumes);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

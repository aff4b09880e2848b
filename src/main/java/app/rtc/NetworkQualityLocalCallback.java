/*
 * Sends the local user's network quality, reported by the engine under uid 0, to one listener's
 * onQualityInfo as a single object, whereas the remote variant sends a list.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkQualityLocalCallback extends Lambda implements Function1 {

    public final NetworkQualityInfo qualityInfo;

    public NetworkQualityLocalCallback(NetworkQualityInfo qualityInfo) {
        super(1);
        this.qualityInfo = qualityInfo;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onQualityInfo(this.qualityInfo);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

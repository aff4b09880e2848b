/*
 * Gives one listener the wrapper's shared RtcStatsInfo through onStatistics, read via
 * accessRtcStats when invoked, so every listener sees the same object that the next onRtcStats
 * overwrites.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RtcStatsCallback extends Lambda implements Function1 {

    public final AgoraRtcWrapper wrapper;

    public RtcStatsCallback(AgoraRtcWrapper wrapper) {
        super(1);
        this.wrapper = wrapper;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onStatistics(AgoraRtcWrapper.accessRtcStats(this.wrapper));
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

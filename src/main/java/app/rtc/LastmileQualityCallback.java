/*
 * Delivers a LastmileQualityInfo, whose uid stays null, to one listener's onQualityInfo; the
 * wrapper builds one per onLastmileQuality event and runs it through forEachListener.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LastmileQualityCallback extends Lambda implements Function1 {

    public final LastmileQualityInfo qualityInfo;

    public LastmileQualityCallback(LastmileQualityInfo qualityInfo) {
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

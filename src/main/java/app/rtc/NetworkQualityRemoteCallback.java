/*
 * Sends one remote user's network quality to a listener's onQualityInfoList, wrapped in a
 * one-element list from CollectionsKt.listOf, since the wrapper builds one callback per engine
 * event.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkQualityRemoteCallback extends Lambda implements Function1 {

    public final NetworkQualityInfo qualityInfo;

    public NetworkQualityRemoteCallback(NetworkQualityInfo qualityInfo) {
        super(1);
        this.qualityInfo = qualityInfo;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onQualityInfoList(CollectionsKt.listOf(this.qualityInfo));
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

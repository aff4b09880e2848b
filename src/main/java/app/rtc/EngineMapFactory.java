/*
 * Serves as a Kotlin zero-argument function that builds the map from engine type to wrapper: a new
 * TrtcWrapper for TRTC and a new AgoraRtcWrapper for AGORA, with no entry for UNKNOWN. Each invoke
 * creates fresh wrappers.
 */
package app.rtc;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EngineMapFactory extends Lambda<Map<VideoEngineType, ? extends AgoraWrapper>> implements Function0<Map<VideoEngineType, ? extends AgoraWrapper>> {
    public static final EngineMapFactory INSTANCE = new EngineMapFactory();

    public EngineMapFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Map<VideoEngineType, ? extends AgoraWrapper> invoke() {
        return MapsKt.mapOf(TuplesKt.to(VideoEngineType.TRTC, new TrtcWrapper()), TuplesKt.to(VideoEngineType.AGORA, new AgoraRtcWrapper()));
    }
}

/*
 * Serves as a Kotlin zero-argument function that builds a VideoEngineManager and calls its init
 * before returning it. The manager's lazy singleton uses it, so the shared instance is initialised
 * when first obtained.
 */
package app.rtc;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ManagerFactory extends Lambda<VideoEngineManager> implements Function0<VideoEngineManager> {
    public static final ManagerFactory INSTANCE = new ManagerFactory();

    public ManagerFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final VideoEngineManager invoke() {
        VideoEngineManager videoEngineManager = new VideoEngineManager();
        videoEngineManager.init();
        return videoEngineManager;
    }
}

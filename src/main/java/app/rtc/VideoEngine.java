package app.rtc;

/**
 * The video half of an RTC engine: showing and stopping a user's camera view; the user is the
 * engine's id, null for the local one.
 */
public interface VideoEngine {
    int startView(Object uid);

    int stopPreview(Object uid);

    final class DefaultImpls {
        /** Bit 1 of the mask: no user given, the local preview. */
        public static int stopPreview$default(VideoEngine engine, Object uid, int mask, Object marker) {
            if ((mask & 1) != 0) {
                uid = null;
            }
            return engine.stopPreview(uid);
        }
    }
}

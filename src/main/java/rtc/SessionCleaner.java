package rtc;

import app.rtc.StreamSource;

/** Forgets what an RTC session left behind: the video views of one source, or of all (null). */
public interface SessionCleaner {
    void clean(StreamSource source);

    final class DefaultImpls {
        /** Bit 1 of the mask: no source given, all of them. */
        public static void clean$default(SessionCleaner cleaner, StreamSource source, int mask, Object marker) {
            if ((mask & 1) != 0) {
                source = null;
            }
            cleaner.clean(source);
        }
    }
}

package app.rtc;

import android.view.View;

/**
 * Finds the view a user's stream is drawn in; the key is the engine's user id, null for the local
 * user.
 */
public interface VideoViewProvider {
    View findView(StreamSource type, Object key);

    final class DefaultImpls {
        /** Bit 2 of the mask: no key given, the local user. */
        public static View findView$default(VideoViewProvider provider, StreamSource type, Object key, int mask, Object marker) {
            if ((mask & 2) != 0) {
                key = null;
            }
            return provider.findView(type, key);
        }
    }
}

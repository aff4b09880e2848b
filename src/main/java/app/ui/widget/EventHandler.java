/*
 * Declares a callback that reports an event code together with a chat adapter and an optional
 * message holder.
 */
package app.ui.widget;

import adapter.ChatMessageViewHolder;

public interface EventHandler {
    void onEventHappen(final int event, final ChatRecyclerViewAdapter chat, final ChatMessageViewHolder message);

    abstract class DefaultImpls {
        /**
         * Bits of n choose which arguments become null before the call: bit 2 clears chat and bit
         * 4 clears message, so n = 4 keeps chat and passes message as null. A non-null o is
         * refused with UnsupportedOperationException.
         */
        public static void onEventHappen(EventHandler eventHandler, int event, ChatRecyclerViewAdapter chat, ChatMessageViewHolder message, int n, Object o) {
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onEventHappen");
            }
            if ((n & 0x2) != 0x0) {
                chat = null;
            }
            ChatMessageViewHolder message2 = message;
            if ((n & 0x4) != 0x0) {
                message2 = null;
            }
            eventHandler.onEventHappen(event, chat, message2);
        }
    }
}

/*
 * Stand-in for the Tencent IM SDK (not served, native): conversation list events. An interface with
 * empty defaults, as the Kotlin callers implement it without a constructor call.
 */
package com.tencent.imsdk.v2;

import java.util.List;

public interface V2TIMConversationListener {
    default void onSyncServerStart() {
    }

    default void onSyncServerFinish() {
    }

    default void onSyncServerFailed() {
    }

    default void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    default void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}

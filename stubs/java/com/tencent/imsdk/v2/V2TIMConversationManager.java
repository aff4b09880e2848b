/*
 * Stand-in for the Tencent IM SDK (not served, native): the logged-in user's conversations in the
 * in-process store of V2TIMManager. nextSeq is the index where a page starts.
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationListener listener;

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.post(() -> {
            String user = V2TIMManager.loginUser;
            if (user == null) {
                callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMConversation> all = V2TIMManager.conversations(user);
            int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
            int to = Math.min(from + Math.max(count, 0), all.size());
            callback.onSuccess(new V2TIMConversationResult(all.subList(from, to), to, to >= all.size()));
        });
    }

    /** Hides the conversation and its messages from this user until a newer message comes. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager.post(() -> {
            String user = V2TIMManager.loginUser;
            if (user == null) {
                callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.deletedUpTo.computeIfAbsent(user, id -> new HashMap<>()).put(conversationID, V2TIMManager.lastSeq);
            V2TIMManager.unreadOf(user).remove(conversationID);
            callback.onSuccess();
        });
    }
}

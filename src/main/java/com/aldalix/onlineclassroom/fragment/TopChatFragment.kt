/*
 * Chat page that marks its conversation as the one being viewed in the shared conversation list
 * adapter when pushed, and clears that mark when popped.
 */
package com.aldalix.onlineclassroom.fragment

import android.util.Log
import com.aldalix.onlineclassroom.viewadapter.ConversationListViewAdapter

class TopChatFragment : ChatFragment() {

    companion object {
        const val TAG: String = "TopChatFragment"
    }

    override fun onPush() {
        Log.d(TAG, "onPush")
        ConversationListViewAdapter.getInstance().setLookingConversation(this.inner.conversation)
    }

    override fun onPop() {
        Log.d(TAG, "onPop")
        ConversationListViewAdapter.getInstance().stopLookingConversation(this.inner.conversation)
    }
}

/*
 * Lists chat conversations and opens a chosen one as a chat in the main activity's second pane.
 * The list comes from App.chatGVM.conversations through an observer attached on view creation. For
 * the same span the fragment registers itself as a click listener on the shared adapter, and
 * onDestroyView undoes both. Taps and openConversation both pick their chat fragment through
 * getChatFragment, which reuses existing chat fragments where it can. The adapter's looking
 * conversation is copied on hide and reopened on show, and showing the fragment also cancels
 * notification 1.
 */
package com.aldalix.onlineclassroom.fragment

import android.app.NotificationManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.model.ConversationM
import com.aldalix.onlineclassroom.view.im.ConversationList
import com.aldalix.onlineclassroom.viewadapter.ConversationListViewAdapter
import com.aldalix.onlineclassroom.viewholder.ConversationListViewHolder

class ConversationListFragment : MainNavFragment(R.layout.fragment_conversations),
    ConversationListViewListener {
    private var _lookingConversation: ConversationM? = null

    private val adapter get() = ConversationListViewAdapter.getInstance()
    private val conversationListView get() = view?.findViewById<ConversationList>(R.id.conversation_list)

    // Width left for the second pane in landscape; null otherwise.
    private fun getSecondFragmentWidth(): Int? {
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) return null
        // Root width minus the list's right edge, e.g. 1920 - 640 = 1280; null when either view is
        // missing.
        return conversationListView?.run {
            val leftFragmentRight = right
            this@ConversationListFragment.view?.run {
                width - leftFragmentRight
            }
        }
    }

    private val logTag = "ConversationFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(logTag, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(logTag, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)

        adapter.addListener(this)

        // Removing first keeps the reused observer field from being attached twice or staying tied
        // to an old view lifecycle.
        App.chatGVM.conversations.removeObserver(_conversationsObserver)
        App.chatGVM.conversations.observe(viewLifecycleOwner, _conversationsObserver)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        Log.d(logTag, "onSaveInstanceState")
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        Log.d(logTag, "onViewStateRestored")
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onDestroyView() {
        Log.d(logTag, "onDestroyView")
        super.onDestroyView()
        App.chatGVM.conversations.removeObserver(_conversationsObserver)
        // Pairs with addListener in onViewCreated, so the shared adapter drops this fragment when
        // its view goes away.
        adapter.removeListener(this)
    }

    override fun onDestroy() {
        Log.d(logTag, "onDestroy")
        super.onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.d(logTag, "onHiddenChanged(${hidden})")
        super.onHiddenChanged(hidden)
        if (hidden) {
            _lookingConversation = adapter.lookingConversation
        } else {
            (mainActivity?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(
                1
            )
            // If both ids are null or no conversation matches, the second pane is hidden.
            if (!openConversation(_lookingConversation?.userId, _lookingConversation?.groupId)) {
                mainActivity?.hideSecondFragment()
            }
        }
    }

    override fun onClicked(holder: ConversationListViewHolder) {
        // Nothing happens without a second navigator or when the holder carries no conversation.
        val navigator = secondNavigator ?: return
        val conversation = holder.conversation ?: return
        navigator.top(getChatFragment(conversation))
        mainActivity?.showSecondFragment(getSecondFragmentWidth())
    }

    private fun getChatFragment(conversation: ConversationM): TopChatFragment {
        val fragments = secondNavigator?.fragmentManager?.fragments ?: listOf()
        // Search order: first a TopChatFragment whose non-null conversationId, userId or groupId
        // equals the conversation's, then any TopChatFragment that is not visible, then a new one.
        // Example: a hidden chat for user A is reused for user B when no fragment matches B. The
        // conversation is set on the chosen fragment before it is returned.
        val fragment = (
            fragments
                .firstOrNull {
                it is TopChatFragment &&
                        (
                                (it.conversationId != null && it.conversationId == conversation.conversationId)
                                        || (it.userId != null && it.userId == conversation.userId)
                                        || (it.groupId != null && it.groupId == conversation.groupId)
                                )
            } ?: fragments.firstOrNull {
                it is TopChatFragment && !it.isVisible
            }
                ) as? TopChatFragment ?: TopChatFragment()
        fragment.conversation = conversation
        return fragment
    }

    /**
     * Group id takes precedence over user id. Returns true whenever a conversation is found, even
     * if secondNavigator or mainActivity is null.
     */
    fun openConversation(userId: String?, groupId: String?): Boolean {
        val conversation = groupId?.run { App.chatGVM.findConversationByGroupId(this) }
            ?: userId?.run { App.chatGVM.findConversationByUserId(this) }
        if (conversation != null) {
            val chatFragment = getChatFragment(conversation)
            secondNavigator?.top(chatFragment)
            mainActivity?.showSecondFragment(getSecondFragmentWidth())
            // Recorded on the adapter so onHiddenChanged can snapshot it when the fragment hides.
            adapter.setLookingConversation(conversation)
            return true
        }
        return false
    }

    private val _conversationsObserver: Observer<List<ConversationM>?> =
        object : Observer<List<ConversationM>?> {
            override fun onChanged(conversations: List<ConversationM>?) {
                // A null list is shown as empty.
                conversationListView?.adapter?.setData(conversations ?: listOf())
            }
        }
}

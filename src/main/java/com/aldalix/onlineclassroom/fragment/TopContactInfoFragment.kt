/*
 * Shows a contact's details through a ContactInfoFragmentInner and lets the user open a chat with
 * that contact. The inner object does the view work: this fragment links itself to it in onCreate,
 * forwards onViewCreated, and registers the start-conversation callback in init. Starting a chat
 * asks App.chatGVM for a conversation by userId and shows a toast when none comes back; otherwise
 * it pushes a chat fragment on the navigator. onPush and onPop mark the contact as being viewed in
 * the shared ContactsListViewAdapter.
 */
package com.aldalix.onlineclassroom.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.activity.MainActivity
import com.aldalix.onlineclassroom.model.ConversationM
import com.aldalix.onlineclassroom.viewadapter.ContactsListViewAdapter

class TopContactInfoFragment: SecondNavFragment(R.layout.fragment_contact_info) {
    val inner = ContactInfoFragmentInner()

    val userInfo get() = inner.userInfo

    /**
     * Delegates to inner's property, so reads and writes go straight to inner.userId and this
     * fragment keeps no copy.
     */
    var userId: String? by inner::userId

    init {
        // Set in init, before any lifecycle call, so the inner object can call back whenever its
        // view raises a start request.
        inner.onStartConversation = ::onStartConversation
    }

    private fun onStartConversation() {
        userId?.let { userId ->
            context?.let {
                val conversation = App.chatGVM.startConversationByUserId(userId)
                // A null conversation means the user is not a contact, so the user gets a message
                // instead of navigation.
                if (conversation == null) {
                    showToast(it, "无法发起会话, 对方不是你的联系人。")
                } else {
                    view?.let {
                        // The width of this fragment's view is read before the push and passed to
                        // showSecondFragment.
                        val size = it.width
                        navigator?.let { navigator ->
                            navigator.push(getChatFragment(conversation))
                            (activity as? MainActivity)?.showSecondFragment(size)
                        }
                    }
                }
            }
        }
    }

    private fun getChatFragment(conversation: ConversationM): SecondChatFragment {
        // Reuse order: a SecondChatFragment already holding the same userId, then any
        // SecondChatFragment that is not visible, then a new one. For example, with a visible chat
        // for "a" and a hidden chat for "b", a conversation with "b" matches the first rule.
        val span = navigator?.fragmentManager?.fragments ?: emptyList()
        val fragment = span.find {
            it is SecondChatFragment && it.userId != null && it.userId == conversation.userId
        } ?: span.find {
            it is SecondChatFragment && !it.isVisible
        } ?: SecondChatFragment()

        // The cast cannot fail because each branch above yields a SecondChatFragment; the
        // conversation is assigned in every case.
        fragment as SecondChatFragment
        fragment.conversation = conversation
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")
        // The inner object reaches views and resources only through this fragment, so the link is
        // set before the base onCreate runs.
        inner.fragment = this
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        inner.onViewCreated(view, savedInstanceState)
    }

    override fun onPush() {
        Log.d(TAG, "onPush")
        // Paired with stopLookingContact in onPop, which clears the same userInfo.
        ContactsListViewAdapter.getInstance().setLookingContact(userInfo)
    }
    override fun onPop() {
        Log.d(TAG, "onPop")
        ContactsListViewAdapter.getInstance().stopLookingContact(userInfo)
    }

    companion object {
        private const val TAG = "TopContactInfoFragment"
    }
}

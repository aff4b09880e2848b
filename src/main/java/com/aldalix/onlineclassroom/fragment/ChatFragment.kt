/*
 * An abstract chat screen that hands the conversation state, lifecycle callbacks and back presses
 * to a ChatFragmentInner, and handles image taps itself by opening an image viewer. The
 * conversation, conversationId, userId and groupId properties only read and write the matching
 * fields on the inner object. The inner object receives the view, this fragment and the title view
 * only inside onViewCreated, just before its own onViewCreated runs. An image tap collects every
 * image of the adapter into a reversed list and pushes a viewer fragment onto the navigator.
 */
package com.aldalix.onlineclassroom.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.model.ConversationM
import com.aldalix.onlineclassroom.viewadapter.ChatViewAdapter
import com.aldalix.onlineclassroom.viewholder.ChatViewHolder
import com.tencent.imsdk.v2.V2TIMImageElem

abstract class ChatFragment: SecondNavFragment(R.layout.fragment_chat) {

    /**
     * The inner object calls back into this fragment through these bound references when a head or
     * an image is tapped.
     */
    val inner: ChatFragmentInner = ChatFragmentInner().also {
        it.onClickHead = this::onClickHead
        it.onClickImage = this::onClickImage
    }

    var conversation: ConversationM? get() = inner.conversation; set(v) { inner.conversation = v }
    var conversationId: String? get() = inner.conversationId; set(v) { inner.conversationId = v }
    var userId: String? get() = inner.userId; set(v) { inner.userId = v }
    var groupId: String? get() = inner.groupId; set(v) { inner.groupId = v }

    private fun onClickHead(adapter: ChatViewAdapter?, viewHolder: ChatViewHolder?) {
        // TODO: complete it
    }
    private val contactInfoFragment: JustContactInfoFragment get() {
        val it = (navigator?.fragmentManager?.fragments?.firstOrNull { it is JustContactInfoFragment }
                as JustContactInfoFragment?)
        if (it != null) {
            return it
        }
        return JustContactInfoFragment()
    }

    /**
     * Reuses a MainWatchImagesFragment the navigator's fragment manager already holds, or creates
     * a new one; the search runs again on every read.
     */
    private val watchImagesFragment: MainWatchImagesFragment get() {
        val it = (navigator?.fragmentManager?.fragments?.firstOrNull { it is MainWatchImagesFragment }
                as MainWatchImagesFragment?)
        if (it != null) {
            return it
        }
        return MainWatchImagesFragment()
    }


    private fun onClickImage(adapter: ChatViewAdapter?, viewHolder: ChatViewHolder?) {
        viewHolder ?: return
        adapter ?: return
        val selectedMsg = viewHolder.msg ?: return

        // focused is the selected message's position in the adapter's own order, taken before that
        // message is added.
        var focused = 0
        val images = ArrayList<V2TIMImageElem>()
        for (m in adapter.imageMsgList) {
            if (m == selectedMsg) {
                focused = images.size
            }
            // Inserting at the front reverses the order, so for images A, B, C with B selected,
            // focused is 1 and the list ends as C, B, A.
            images.add(0, m.imageElem)
        }
        // Without a navigator nothing is shown, although the list has already been built.
        val navigator = navigator ?: return
        val watchImagesFragment = watchImagesFragment
        // Converts the forward position to the reversed list: 3 - 1 - 1 = 1, which is B in C, B,
        // A.
        watchImagesFragment.inner.setData(images, images.size - focused - 1)
        navigator.push(watchImagesFragment)
    }

    override fun onBackPress(): Boolean {
        return inner.onBackPress()
    }

    override fun onResume() {
        Log.d(TAG, "onResume")
        super.onResume()
        inner.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.d(TAG, "onHiddenChanged($hidden)")
        super.onHiddenChanged(hidden)
        inner.onHiddenChanged(hidden)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
        inner.onDestroy()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        Log.d(TAG, "onSaveInstanceState")
        super.onSaveInstanceState(savedInstanceState)
        inner.onSaveInstanceState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // These fields must be set before inner.onViewCreated runs, because the inner object uses
        // them during its setup.
        inner.view = view
        inner.fragment = this
        inner.textViewTitle = textViewTitle
        inner.onViewCreated(view, savedInstanceState)
    }

    companion object {
        const val TAG = "SecondChatFragment"
    }
}

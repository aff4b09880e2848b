/*
 * Defines the contract for chat-list events: an integer event code plus an optional adapter and
 * view holder. ChatViewAdapter raises these codes and also implements the interface itself so it
 * can forward them.
 */
package com.aldalix.onlineclassroom.viewadapter

import com.aldalix.onlineclassroom.viewholder.ChatViewHolder

interface ChatViewAdapterListener {
    fun onEventHappen(event: Int, adapter: ChatViewAdapter? = null, viewHolder: ChatViewHolder? = null)
    companion object {
        const val EVENT_NOTHING = 0
        const val EVENT_CLICK_ENTER_TEMP_CLASSROOM = 1
        const val EVENT_CLICK_IMAGE = 2
        const val EVENT_CLICK_EMOTICON =3
        const val EVENT_BEFORE_MSG_RECEIVE = 4
        const val EVENT_AFTER_MSG_RECEIVE = 5
        const val EVENT_CLICK_HEAD = 6
    }
}

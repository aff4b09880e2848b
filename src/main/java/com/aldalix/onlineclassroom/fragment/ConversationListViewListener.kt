/*
 * Callback that receives the view holder of a clicked conversation list row.
 */
package com.aldalix.onlineclassroom.fragment

import com.aldalix.onlineclassroom.viewholder.ConversationListViewHolder

interface ConversationListViewListener {
    fun onClicked(holder: ConversationListViewHolder)
}

/*
 * Callback contract for a tapped contact list row, given its view holder.
 */
package com.aldalix.onlineclassroom.fragment

import com.aldalix.onlineclassroom.viewholder.ContactsListItemViewHolder

interface ContactsListItemListener {
    fun onClicked(holder: ContactsListItemViewHolder)
}

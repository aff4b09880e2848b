/*
 * A ChatFragment subclass with its own TAG and no added behaviour.
 */
package com.aldalix.onlineclassroom.fragment

class SecondChatFragment : ChatFragment() {
    companion object {
        const val TAG = "SecondChatFragment"
    }
}

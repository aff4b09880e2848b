/*
 * Reuses ContactInfoFragmentInner for the contact-info screen inside a class, exposing its userId
 * and userInfo, hiding the send-message and temporary-classroom buttons, and answering a
 * start-conversation request with a toast.
 */
package com.aldalix.onlineclassroom.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.R

class JustContactInfoFragment : SecondNavFragment(R.layout.fragment_contact_info) {
    /**
     * The inner helper's start-conversation hook is redirected here, so starting a conversation
     * only shows a message.
     */
    val inner = ContactInfoFragmentInner().apply {
        onStartConversation = this@JustContactInfoFragment::onStartConversation
    }

    val userInfo get() = inner.userInfo
    var userId: String?
        get() = inner.userId
        set(v) { inner.userId = v }

    private fun onStartConversation()
    {
        showToast(context, R.string.cant_start_conversation_in_class);
    }

    companion object {
        const val TAG = "ContactInfoFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")
        // The inner helper is given this fragment before super.onCreate runs.
        inner.fragment = this
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        val sendMessageButton = view.findViewById<Button>(R.id.btn_contact_info_send_message)
        // Both buttons are hidden before the inner helper handles the view, which receives them
        // already gone.
        sendMessageButton.visibility = View.GONE
        val enterTempClassroomButton = view.findViewById<Button>(R.id.btn_contact_info_enter_temp_classroom)
        enterTempClassroomButton.visibility = View.GONE
        super.onViewCreated(view, savedInstanceState)
        inner.onViewCreated(view, savedInstanceState)
    }
}

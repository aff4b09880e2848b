/*
 * A contact info screen for the classroom side navigation that leaves loading and showing the
 * contact to a ContactInfoFragmentInner. Here the inner object's start-conversation callback only
 * shows a toast. The send-message and temporary-classroom buttons are hidden before the inner
 * object sets up the view.
 */
package com.aldalix.onlineclassroom.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.model.UserInfoM

class ClassroomContactInfoFragment: ClassroomSideNavFragment(R.layout.fragment_contact_info) {
    val inner = ContactInfoFragmentInner().also {
        it.onStartConversation = this::onStartConversation
    }

    var userId: String? get() = inner.userId; set(v) { inner.userId = v }
    val userInfo: UserInfoM? get() = inner.userInfo

    private fun onStartConversation() {
        showToast(context, R.string.cant_start_conversation_in_class)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate")
        // Set before super.onCreate so that the inner object can reach this fragment's context and
        // view, and so that a userId set later can fill the views once they exist.
        inner.fragment = this
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")

        // ClassroomContactInfoFragment do not need message sending service
        view.findViewById<Button>(R.id.btn_contact_info_send_message).visibility = View.GONE

        // ClassroomContactInfoFragment do not need switch classroom service
        view.findViewById<Button>(R.id.btn_contact_info_enter_temp_classroom).visibility = View.GONE


        super.onViewCreated(view, savedInstanceState)
        // The inner object still attaches its listener to the hidden send-message button and then
        // fills in the contact fields.
        inner.onViewCreated(view, savedInstanceState)
    }


    companion object {
        const val TAG = "ContactInfoFragment"
    }
}

/*
 * Holds the contact shown on a contact info screen and the logic of its send-message button, apart
 * from whichever fragment hosts it. The host sets fragment, which is held weakly, and userId,
 * which looks up a teacher in App.chatGVM.teachers and refreshes the views. onViewCreated wires
 * the button and refreshes the views again. A click starts an ImportIMAccountJob for the user: on
 * success onStartConversation runs, and on rejection or a fatal error a toast is shown and a
 * warning is logged.
 */
package com.aldalix.onlineclassroom.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldalix.base.Job
import com.aldalix.classextend.showToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.job.ImportIMAccountJob
import com.aldalix.onlineclassroom.model.UserInfoM
import java.lang.ref.WeakReference

class ContactInfoFragmentInner {
    private val importIMAccountJobListener = object : Job.Listener {
        override fun onJobResolved() {
            onStartConversation?.invoke()
            importIMAccountJob = null
        }

        override fun onJobRejected(code: Int, msg: String) {
            // With no context the method returns at once, so no toast is shown and nothing is
            // logged.
            val context = context ?: return
            showToast(context, "无法发起会话[${code}]${msg}")
            Log.w(TAG, "ImportIMAccountJob onJobRejected [${code}]${msg}")
            importIMAccountJob = null

        }

        override fun onJobFatal(code: Int, err: Exception) {
            val context = context ?: return
            showToast(context, "无法发起会话[${code}]${err}")
            Log.w(TAG, "ImportIMAccountJob onJobFatal [${code}]${err}")
            importIMAccountJob = null
        }
    }
    /**
     * Held through a WeakReference so that this object does not keep the fragment alive; assigning
     * null clears the reference.
     */
    var fragment: NavFragment?
        get() = fragmentRef.get()
        set(v) {
            if (v == null) {
                fragmentRef.clear()
            } else {
                fragmentRef = WeakReference(v)
            }
        }

    private val context: Context? get() = fragment?.context
    private val view: View? get() = fragment?.view

    var userInfo: UserInfoM? = null
        private set
    var userId: String?
        get() { return userInfo?.id }
        set(v) {
            // If the teacher list is not loaded or no id matches, userInfo becomes null, userId
            // then reads null, and the views keep what they showed before.
            userInfo = App.chatGVM.teachers.value?.firstOrNull { it.id == v }
            dataToUi()
        }

    var onStartConversation: (() -> Unit)? = null

    private var fragmentRef: WeakReference<NavFragment?> = WeakReference(null)
    private var importIMAccountJob: ImportIMAccountJob? = null

    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "onViewCreated")
        view.findViewById<Button>(R.id.btn_contact_info_send_message)?.setOnClickListener {
            onClickSendMessage()
        }
        dataToUi()
    }

    /**
     * Needs a fragment to exist; without a view every lookup yields null, so nothing changes until
     * onViewCreated calls this again.
     */
    private fun dataToUi() {
        val fragment = fragment ?: return
        val userInfo = userInfo

        if (userInfo != null) {
            view?.findViewById<TextView?>(R.id.txt_contact_info_name_0)?.apply {
                text = userInfo.name
            }
            view?.findViewById<TextView?>(R.id.txt_contact_info_name_1)?.apply {
                text = userInfo.name
            }
            view?.findViewById<TextView?>(R.id.txt_contact_info_organization)?.apply {
                text = userInfo.orgName
            }
            view?.findViewById<ImageView?>(R.id.img_contact_info_head)?.apply {
                // A blank avatar URL skips loading, and the image currently shown serves as the
                // placeholder while the new one loads.
                if (userInfo.avatarUrl.isNotBlank()) {
                    Glide.with(fragment)
                        .load(userInfo.avatarUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(drawable)
                        .into(this)
                }
            }


        }
    }

    private fun onClickSendMessage() {
        // With no contact resolved the click is ignored.
        val userId: String = userId ?: return
        // The listener is taken off any earlier job, so only the newest job's result reaches the
        // callbacks.
        importIMAccountJob?.removeListener(importIMAccountJobListener)
        val importIMAccountJob = ImportIMAccountJob()
        this.importIMAccountJob = importIMAccountJob
        importIMAccountJob.identifier = userId
        importIMAccountJob.addListener(importIMAccountJobListener)
        importIMAccountJob.start()
    }

    companion object {
        const val TAG = "ContactInfoFragmentI"
    }
}

package com.aldalix.onlineclassroom.viewholder

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldalix.classextend.dayCompare
import com.aldalix.classextend.toFormat
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.model.ConversationM
import com.aldalix.onlineclassroom.viewadapter.ConversationListViewAdapter

import java.util.Calendar
import java.util.Date

class ConversationListViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val name: TextView = view.findViewById(R.id.txt_conversation_list_item_name)
    private val time: TextView = view.findViewById(R.id.txt_conversation_list_item_msg_time)
    private val msg: TextView = view.findViewById(R.id.txt_conversation_list_item_last_msg)
    private val headImage: ImageView = view.findViewById(R.id.img_conversation_list_item_avatar)
    private val headText: TextView = view.findViewById(R.id.txt_conversation_list_item_avatar)
    private val unreadBg: View = view.findViewById(R.id.bg_unread_num)
    private val unreadText: TextView = view.findViewById(R.id.txt_unread_num)

    private var _data: ConversationM? = null
    val conversation: ConversationM? get() = _data

    private var _checked = false
    var checked: Boolean
        get() = _checked
        set(v) {
            // Same rule as the contacts row: checked is only kept in landscape, and portrait
            // always gets the normal background.
            _checked = v && view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            view.background =
                view.resources.getDrawable(if (_checked) R.drawable.bg_list_item_checked else R.drawable.bg_list_item_normal, null)
        }

    fun setData(data: ConversationM) {
        _data = data
        // With no image, a group shows the "群" text badge, a person shows the first character of
        // showName, and an empty name falls back to the default avatar.
        if (data.imgUrl.isNullOrBlank()) {
            if (data.groupId != null) {
                headText.visibility = View.VISIBLE
                headText.text = "群"
                // Clearing the image keeps a recycled row from showing another conversation's
                // avatar behind the text badge.
                headImage.setImageDrawable(null)
            } else {
                if (data.showName.isNotEmpty()) {
                    headText.visibility = View.VISIBLE
                    headText.text = data.showName.subSequence(0, 1)
                    headImage.setImageDrawable(null)
                } else {
                    headText.visibility = View.GONE
                    // clear cancels any pending load left on this recycled ImageView, so a late
                    // request cannot overwrite the new avatar.
                    Glide.with(view).clear(headImage)
                    Glide.with(view).load(R.drawable.default_avatar).apply(RequestOptions.circleCropTransform())
                        .into(headImage)
                }
            }
        } else {
            headText.visibility = View.GONE
            Glide.with(view).clear(headImage)
            Glide.with(view).load(data.imgUrl).apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.default_avatar)
                .into(headImage)
        }

        name.text = data.showName

        val now = Calendar.getInstance()
        val date = Date()
        // timestamp is in seconds and Date wants milliseconds, e.g. 1700000000 becomes
        // 1700000000000.
        date.time = data.timestamp * 1000
        val calendar = Calendar.getInstance()
        calendar.time = date
        // When dayCompare returns nonzero the date is shown; otherwise only the time of day.
        time.text =
            if (calendar.dayCompare(now) != 0) calendar.toFormat("yyyy/MM/dd") else calendar.toFormat("HH:mm:ss")
        msg.text = data.lastMsg

        // The unread badge stays hidden while the adapter reports this conversation as being
        // looked at, even if unread is positive.
        if (data.unread > 0 && !ConversationListViewAdapter.getInstance().isLooking(conversation)) {
            unreadText.visibility = View.VISIBLE
            unreadBg.visibility = View.VISIBLE
            unreadText.text = data.unread.toString()
        } else {
            unreadText.visibility = View.GONE
            unreadBg.visibility = View.GONE
        }
    }
}

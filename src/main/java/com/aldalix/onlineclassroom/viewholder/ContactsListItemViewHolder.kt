/*
 * Binds one contact row: assigning data stores the UserInfoM and redraws its name and avatar, and
 * assigning checked swaps the row background between the checked and normal drawables.
 */
package com.aldalix.onlineclassroom.viewholder

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.model.UserInfoM

class ContactsListItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    private val name: TextView = view.findViewById(R.id.txt_contacts_list_item_name)
    private val head: ImageView = view.findViewById(R.id.img_contacts_list_item_avatar)

    private var _checked = false
    var checked: Boolean
        get() = _checked
        set(v) {
            // Selection is kept only in landscape; in portrait, setting true stores false, so the
            // getter returns false and the normal background is drawn.
            _checked = v && view.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            view.background =
                view.resources.getDrawable(if (_checked) R.drawable.bg_list_item_checked else R.drawable.bg_list_item_normal, null)
        }

    private var _data: UserInfoM? = null
    var data: UserInfoM?
        get() = _data
        set(v) {
            _data = v
            updateUI()
        }

    private fun updateUI() {
        // When data is null, the name and avatar from the previous binding stay on screen.
        val m = _data ?: return
        // A blank URL resets the avatar to the placeholder. Otherwise the current drawable is
        // the placeholder, so the previous image stays visible while the new one loads.
        if (m.avatarUrl.isNotBlank()) {
            val options = RequestOptions.circleCropTransform()
            Glide.with(view)
                .load(m.avatarUrl)
                .apply(options)
                .placeholder(head.drawable)
                .into(head)
        } else {
            // Clearing cancels any pending Glide load into head, so an older request cannot
            // replace the placeholder set below.
            Glide.with(view).clear(head)
            head.setImageResource(R.drawable.placeholder_image)
        }
        name.text = m.name
    }
}

/*
 * Draws one emoticon pack tab. Assigning data loads the pack's thumbnail from the app's assets
 * into the button, and assigning checked switches the button background between the checked and
 * normal drawables. Glide sets the thumbnail as the button's image, so it sits on top of whichever
 * background is set.
 */
package com.aldalix.onlineclassroom.viewholder

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.fragment.EmoticonPack

class EmoticonTabViewHolder(val parent: ViewGroup, val view: View) : RecyclerView.ViewHolder(view) {
    private var _data: EmoticonPack? = null
    var data: EmoticonPack?
        get() = _data
        set(v) {
            _data = v
            update()
        }
    private var _checked: Boolean = false
    var checked: Boolean
        get() = _checked
        set(v) {
            view.findViewById<ImageButton>(R.id.btn_emoticon_tab).background = view.resources.getDrawable(if (v) R.drawable.bg_btn_emoticon_tab_checked else R.drawable.bg_btn_emoticon_tab, null)
            _checked = v
        }

    private fun update() {
        data ?: return
        // A null pack or a null thumbPath returns early and leaves the previous thumbnail in
        // place.
        val thumb = data?.thumbPath ?: return
        val uri = Uri.parse("file:///android_asset/$thumb")
        Glide.with(view)
            .load(uri)
            .into(view.findViewById<ImageButton>(R.id.btn_emoticon_tab))
    }
}

/*
 * Shows one emoticon: path names an image under the app's assets that is loaded into the row's
 * image view, and name reads and writes the row's label text directly.
 */
package com.aldalix.onlineclassroom.viewholder

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.aldalix.onlineclassroom.R

class EmoticonContentViewHolder(val parent: ViewGroup, val view: View) : RecyclerView.ViewHolder(view) {
    private var _path: String? = null
    var path: String?
        get() = _path
        set(v) {
            _path = v
            // A null path is still stored, but the image from the last non-null path stays
            // showing.
            if (v != null) {
                val uri = Uri.parse("file:///android_asset/$v")
                Glide.with(view).load(uri).into(view.findViewById<ImageView>(R.id.img_emoticon))
            }
        }

    var name: String
        get() {
            // The name has no backing field, so each read looks up the label and returns its
            // current text.
            return view.findViewById<TextView>(R.id.txt_emoticon_name).text.toString()
        }
        set(v) {
            view.findViewById<TextView>(R.id.txt_emoticon_name).text = v
        }
}

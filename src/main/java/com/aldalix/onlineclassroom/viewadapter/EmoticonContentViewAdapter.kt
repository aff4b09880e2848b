/*
 * Shows the emoticons of one pack, chosen through emoticonPack, as buttons and reports taps to a
 * single listener with the pack and the emoticon name. Setting the pack copies its name-to-path
 * entries into a list, so each position maps to a fixed entry, and then the whole list is redrawn.
 */
package com.aldalix.onlineclassroom.viewadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.fragment.EmoticonPack
import com.aldalix.onlineclassroom.viewholder.EmoticonContentViewHolder

class EmoticonContentViewAdapter: RecyclerView.Adapter<EmoticonContentViewHolder>() {
    companion object {
        private var instance: EmoticonContentViewAdapter? = null

        /**
         * Created on the first call and shared; EmoticonTabViewAdapter sets the pack through this
         * same instance.
         */
        fun getInstance(): EmoticonContentViewAdapter {
            if (instance == null) {
                instance = EmoticonContentViewAdapter()
            }
            return instance!!
        }

        public interface EmoticonContentViewListener {
            fun onClicked(pack: EmoticonPack, name: String)
        }
    }

    private var _emoticonPack: EmoticonPack? = null
    private var _entries: List<Map.Entry<String, String>>? = null

    var emoticonPack: EmoticonPack?
        set(v) {
            _emoticonPack = v
            // A null pack leaves _entries null, which getItemCount turns into zero rows.
            _entries = _emoticonPack?.emoticonPaths?.entries?.toList()
            notifyDataSetChanged()
        }
        get() = _emoticonPack

    var listener: EmoticonContentViewListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmoticonContentViewHolder {
        var itemView = LayoutInflater.from(parent.context).inflate(R.layout.btn_emoticon_content, parent, false)
        val holder = EmoticonContentViewHolder(parent, itemView)

        itemView.findViewById<LinearLayout>(R.id.btn_emoticon_content).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The pack is read at tap time and holder.name was set at bind time, so the
                // callback names the emoticon that row currently shows. With no pack, nothing is
                // reported.
                var pack = emoticonPack
                if (pack != null) {
                    listener?.onClicked(pack, holder.name)
                }
            }
        })
        return holder
    }

    override fun getItemCount(): Int {
        return _entries?.count() ?: 0
    }

    override fun onBindViewHolder(holder: EmoticonContentViewHolder, position: Int) {
        var entry = _entries?.get(position)
        if (entry != null) {
            holder.name = entry.key
            holder.path = entry.value
        }
    }
}

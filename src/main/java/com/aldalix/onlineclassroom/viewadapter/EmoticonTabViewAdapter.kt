/*
 * Builds the row of emoticon pack tabs from the app's bundled assets and keeps one tab selected,
 * pushing the selected pack into the shared EmoticonContentViewAdapter. Packs are loaded once in
 * init and the first one is selected. A tab click moves the selection by rebinding only the old
 * and new tabs. findEmoticon turns a pack id and an emoticon name back into an asset path.
 */
package com.aldalix.onlineclassroom.viewadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.fragment.EmoticonPack
import com.aldalix.onlineclassroom.viewholder.EmoticonTabViewHolder

class EmoticonTabViewAdapter: RecyclerView.Adapter<EmoticonTabViewHolder>()  {
    companion object {
        private var instance: EmoticonTabViewAdapter? = null

        fun getInstance(): EmoticonTabViewAdapter {
            if (instance == null) {
                instance = EmoticonTabViewAdapter()
            }
            return instance!!
        }
    }

    private val _list: MutableList<EmoticonPack> = mutableListOf()
    /**
     * Position of the selected tab, or -1 when no pack was found.
     */
    private var _checked: Int = -1

    init {
        //assets/emoticon下每个子目录为一个表情包，文件名去掉扩展名后作为表情名
        for (id in App.instance.assets.list("emoticon") ?: emptyArray()) {
            val emojiPath = "emoticon/$id"

            var emojiPaths = mutableMapOf<String, String>()

            App.instance.assets.list(emojiPath)?.forEach { emoji ->
                emoji.split(".").firstOrNull()?.let {
                    emojiPaths[it] = "${emojiPath}/${emoji}"
                }
            }

            // A folder with no files produces no tab.
            if (emojiPaths.isNotEmpty()) {
                _list.add(EmoticonPack(id, emojiPaths.entries.first().value, emojiPaths))
            }
        }

        notifyDataSetChanged()

        // Selecting the first pack here means the content adapter already shows it before any tab
        // is tapped.
        _list.firstOrNull()?.let {
            EmoticonContentViewAdapter.getInstance().emoticonPack = it
            _checked = 0
        }
    }

    /**
     * Returns null when no pack has that id or the pack has no emoticon with that name.
     */
    fun findEmoticon(id: String, name: String): String? {
        return _list.firstOrNull {
           it.id == id
        }?.emoticonPaths?.get(name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmoticonTabViewHolder {
        var itemView = LayoutInflater.from(parent.context).inflate(R.layout.btn_emoticon_tab, parent, false)
        val holder = EmoticonTabViewHolder(parent, itemView)

        itemView.findViewById<ImageButton>(R.id.btn_emoticon_tab).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping the tab that is already selected does nothing.
                if (holder.checked || _checked == holder.adapterPosition) {
                    return
                }

                EmoticonContentViewAdapter.getInstance().emoticonPack = holder.data
                // The previous tab is rebound before _checked moves, so it redraws as unselected,
                // and then the tapped tab redraws as selected.
                notifyItemChanged(_checked)
                _checked = holder.adapterPosition
                notifyItemChanged(holder.adapterPosition)
            }
        })
        return holder
    }

    override fun getItemCount(): Int {
        return _list.count()
    }

    override fun onBindViewHolder(holder: EmoticonTabViewHolder, position: Int) {
        val pack = _list[position]
        holder.data = pack
        holder.checked = position == _checked
    }
}

/*
 * Builds emoticon pack tabs from the app's assets, keeps one tab selected and pushes the selected
 * pack into the shared EmoticonDetailAdapter. The constructor scans each subfolder of the emoticon
 * asset folder. It maps each file's name before its first dot to its asset path and keeps only
 * folders that contain files. The first pack found starts selected. A tab click moves the
 * selection by refreshing the old and new positions. findEmoticon turns a pack id and an emoticon
 * name back into an asset path.
 */
package app.ui.widget

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.EmoticonTabViewHolder
import app.binding.EmoticonTabBinding
import app.model.EmoticonPack
import com.aldalix.onlineclassroom.App

class EmoticonTabAdapter : RecyclerView.Adapter<EmoticonTabViewHolder>() {
  private val groups: MutableList<EmoticonPack>
  /**
   * -1 means no tab is selected, which stays true only when no pack was found.
   */
  private var selectedPosition = -1

  fun findEmoticon(id: String, name: String): String? {
    // Returns null when the id matches no pack or the pack has no entry for the name.
    return groups.find { it.id == id }?.emoticonPaths?.get(name)
  }

  private fun bindGroup(holder: EmoticonTabViewHolder, position: Int) {
    holder.bindTab(groups[position])
    holder.isSelected = position == selectedPosition
  }

  override fun onBindViewHolder(viewHolder: EmoticonTabViewHolder, position: Int) {
    bindGroup(viewHolder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmoticonTabViewHolder {
    val binding = EmoticonTabBinding.inflate((parent.context as Activity).layoutInflater, parent, false)
    val holder = EmoticonTabViewHolder(parent, binding)
    binding.button.setOnClickListener {
      // Clicks on the already selected tab are skipped. The old position is refreshed before
      // selectedPosition moves, so it redraws as unselected.
      if (!holder.isSelected && selectedPosition != holder.adapterPosition) {
        EmoticonDetailAdapter.getInstance().group = holder.tab
        notifyItemChanged(selectedPosition)
        selectedPosition = holder.adapterPosition
        notifyItemChanged(holder.adapterPosition)
      }
    }
    return holder
  }

  override fun getItemCount(): Int {
    return this.groups.size
  }

  init {
    groups = ArrayList()
    val groupIds = App.context.assets.list("emoticon") ?: emptyArray()
    for (groupId in groupIds) {
      val group = "emoticon/$groupId"
      val assetEmoticons = mutableMapOf<String, String>()
      App.context.assets.list(group)?.let { assets->
        for (asset in assets) {
          // For example, basic/smile.png becomes key smile mapped to emoticon/basic/smile.png. A
          // later file with the same part before its first dot overwrites that path.
          val emoticon = asset.split(".")
          if (emoticon.isNotEmpty()) {
            assetEmoticons[emoticon[0]] = "$group/$asset"
          }
        }
        if (assetEmoticons.isNotEmpty()) {
          // The first mapped path is passed into the pack alongside the full map.
          val item = EmoticonPack(groupId, assetEmoticons.entries.first().value, assetEmoticons)
          groups.add(item)
        }
      }
    }
    notifyDataSetChanged()
    // The first pack is selected both here and in the detail adapter, so the two adapters start in
    // step.
    groups.firstOrNull()?.let { firstGroup->
      EmoticonDetailAdapter.getInstance().group = firstGroup
      selectedPosition = 0
    }
  }

  companion object {
    private var instance: EmoticonTabAdapter? = null

    fun getInstance(): EmoticonTabAdapter {
      instance ?: EmoticonTabAdapter().let { instance = it }
      return instance!!
    }
  }
}

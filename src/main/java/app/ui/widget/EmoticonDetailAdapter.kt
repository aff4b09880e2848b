/*
 * Shows the emoticons of one pack as buttons, one per name-to-asset-path entry, and reports taps
 * to a listener. Assigning group snapshots the pack's entries into a list and refreshes all rows,
 * so row order follows the map's iteration order. getInstance returns one shared adapter created
 * on first use, and EmoticonTabAdapter writes the selected pack into it.
 */
package app.ui.widget

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.TextViewHolder
import app.binding.EmoticonButtonBinding
import app.model.EmoticonPack

class EmoticonDetailAdapter : RecyclerView.Adapter<TextViewHolder>() {
  var group: EmoticonPack? = null
    set(value) {
      field = value
      // A null pack or a pack without paths leaves entries null, which getItemCount turns into
      // zero rows.
      this.entries = value?.emoticonPaths?.entries?.toList()
      notifyDataSetChanged()
    }
  private var entries: List<Map.Entry<String, String>>? = null
  var listener: OnEmoticonClickListener? = null

  private fun bindEntry(holder: TextViewHolder, position: Int) {
    entries?.get(position)?.let {
      holder.text = it.key
      holder.setAssetPath(it.value)
    }
  }

  override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
    bindEntry(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
    val itemBinding = EmoticonButtonBinding.inflate((parent.context as Activity).layoutInflater, parent, false)
    val holder = TextViewHolder(itemBinding)
    // The name is read from holder.text at tap time, so a recycled holder reports the name it was
    // last bound with. Taps report nothing while group is null.
    itemBinding.layout.setOnClickListener {
      group?.let { g ->
        listener?.onEmoticonClick(g, holder.text)
      }
    }
    return holder
  }

  override fun getItemCount(): Int {
    return this.entries?.size ?: 0
  }

  companion object {
    interface OnEmoticonClickListener {
      fun onEmoticonClick(emoticonPack: EmoticonPack, name: String)
    }

    private var instance: EmoticonDetailAdapter? = null

    fun getInstance(): EmoticonDetailAdapter {
      instance ?: EmoticonDetailAdapter().let { instance = it }
      return instance!!
    }
  }
}

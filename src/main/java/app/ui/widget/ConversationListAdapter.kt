/*
 * Feeds a list of conversation records into a RecyclerView and wires tap and long-press on each
 * row's root view to callbacks supplied from outside. setItems replaces the whole list and
 * refreshes every row. setOnItemClick and setOnItemLongClick swap the callbacks, which start as
 * no-op objects, so rows can be pressed before any callback is set. Listeners are reattached on
 * every bind, so a recycled row reports the item at its current position.
 */
package app.ui.widget

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.ConversationViewHolder
import app.binding.ConversationListItemBinding
import app.classroom.data.ConversationM
import app.util.ViewExtensionsKt.setClickListener
import app.util.ViewExtensionsKt.setLongClickListener

class ConversationListAdapter : RecyclerView.Adapter<ConversationViewHolder>() {
  private var items = emptyList<ConversationM>()
  private var clickHandler: (ConversationM, ConversationListItemBinding) -> Unit =
    NoOpItemClickAction
  private var longClickHandler: (ConversationM, ConversationListItemBinding) -> Unit =
    NoOpItemLongClickAction

  private fun bindItem(holder: ConversationViewHolder, position: Int) {
    val item = items[position]
    holder.bind(item, false)
    setClickListener(holder.ui.root) {
      clickHandler(item, holder.ui)
    }
    setLongClickListener(holder.ui.root) {
      longClickHandler(item, holder.ui)
      true
    }
  }

  fun setOnItemClick(cb: (ConversationM, ConversationListItemBinding) -> Unit) {
    clickHandler = cb
  }

  fun setOnItemLongClick(cb: (ConversationM, ConversationListItemBinding) -> Unit) {
    longClickHandler = cb
  }

  fun setItems(data: List<ConversationM>) {
    // Copies the caller's list, so later changes to that list do not reach the adapter until
    // setItems is called again.
    items = data.toList()
    // No diff is computed, so every visible row is rebound.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: ConversationViewHolder, position: Int) {
    bindItem(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationViewHolder {
    // The parent's context must be an Activity; any other context makes this cast throw
    // ClassCastException.
    val binding = ConversationListItemBinding.inflate((parent.context as Activity).layoutInflater, parent, false)
    val holder = ConversationViewHolder(binding)
    return holder
  }

  override fun getItemCount() = items.size

  override fun toString(): String {
    return super.toString() + ", count: $itemCount"
  }

  /**
   * These empty callbacks are shared defaults that ignore presses until real handlers are set.
   */
  private object NoOpItemClickAction : ((ConversationM, ConversationListItemBinding) -> Unit) {
    override fun invoke(item: ConversationM, binding: ConversationListItemBinding) {}
  }

  private object NoOpItemLongClickAction : ((ConversationM, ConversationListItemBinding) -> Unit) {
    override fun invoke(item: ConversationM, binding: ConversationListItemBinding) {}
  }
}

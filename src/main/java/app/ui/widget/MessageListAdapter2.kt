/*
 * Lists lesson items, relays item events from each row to an outside listener, and refreshes the
 * countdowns in created rows once a second while the ticker runs. updateItems replaces the data
 * and turns the size change into range notifications. Rows are bound with this adapter as their
 * listener, and the adapter passes each event on to the listener given to setListener. The outside
 * listener and the row holders are held only weakly, so collected ones are skipped.
 */
package app.ui.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemListener
import adapter.LessonViewHolder
import app.animation.CountdownTimer
import app.binding.LessonItemBinding
import app.classroom.data.LessonInfo
import java.lang.ref.WeakReference
import java.util.Calendar

class MessageListAdapter2 : RecyclerView.Adapter<LessonViewHolder>(), ItemListener {
  private val items = ArrayList<LessonInfo>()
  /**
   * Starts out empty, so events are dropped until setListener is called.
   */
  private var listenerRef = WeakReference<ItemListener>(null)
  private val ticker = CountdownTimer()
  // Created holders, refreshed on every ticker tick
  private val holders = mutableListOf<WeakReference<LessonViewHolder>>()

  private fun onBindItem(holder: LessonViewHolder, position: Int) {
    // A position past the data hides the row instead of reading beyond items.
    if (position >= items.size) {
      holder.itemView.visibility = View.GONE
    } else {
        holder.itemView.visibility = View.VISIBLE
        holder.bind(items[position])
        holder.setListener(this)
    }
  }

  override fun onBindViewHolder(holder: LessonViewHolder, position: Int) {
    onBindItem(holder, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonViewHolder {
    val activityLayoutInflater = (parent.context as Activity).layoutInflater
    val binding = LessonItemBinding.inflate(activityLayoutInflater, parent, false)
    val holder = LessonViewHolder(binding)
    // Holders are added here and never removed; the ticker skips references that have been
    // cleared.
    holders.add(WeakReference(holder))
    return holder
  }

  /**
   * Going from 5 items to 3 rebinds rows 0 to 2 and removes rows 3 and 4. Going from 3 to 5
   * rebinds rows 0 to 2 and inserts rows 3 and 4. Equal sizes rebind every row.
   */
  fun updateItems(data: List<LessonInfo>) {
    val oldSize = items.size
    val newSize = data.size

    items.clear()
    items.addAll(data)

    if (oldSize > newSize) {
      notifyItemRangeChanged(0, newSize)
      notifyItemRangeRemoved(newSize, oldSize - newSize)
    } else if (oldSize < newSize) {
      notifyItemRangeChanged(0, oldSize)
      notifyItemRangeInserted(oldSize, newSize - oldSize)
    } else {
      notifyItemRangeChanged(0, newSize)
    }
  }

  fun setListener(listener: ItemListener): MessageListAdapter2 {
    this.listenerRef = WeakReference(listener)
    return this
  }

  fun startTicker(activity: Activity?) {
    // A null activity leaves the ticker untouched.
    if (activity == null) return

    ticker.scheduleOnActivity(activity, 1000, 0) {
      // The time in epoch milliseconds is read once per tick, so every holder counts down from the
      // same instant.
      val now = Calendar.getInstance().time.time
      holders.forEach { holderRef ->
        holderRef.get()?.updateCountdown(now)
      }
    }
  }

  fun stopTicker() {
    ticker.resetTimer()
  }

  /**
   * This and the next three methods do nothing when no listener was set or it has been collected.
   */
  override fun onItemClick(item: LessonInfo) {
    this.listenerRef.get()?.onItemClick(item)
  }

  override fun onItemSelected(item: LessonInfo) {
    this.listenerRef.get()?.onItemSelected(item)
  }

  override fun onItemRemoved(item: LessonInfo) {
    this.listenerRef.get()?.onItemRemoved(item)
  }

  override fun onItemChanged(item: LessonInfo) {
    this.listenerRef.get()?.onItemChanged(item)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun toString(): String {
    return super.toString() + ", count: $itemCount"
  }
}

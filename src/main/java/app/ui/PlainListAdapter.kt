/*
 * Lists SubReplayInfo entries in a RecyclerView, one row each; setData swaps in a new list and
 * rebinds every row, onCreateViewHolder gives each new row onClickOpen, and binding hands a row
 * its item and fills only the name.
 */
package app.ui

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogLessonReplayListItemBinding
import app.classroom.data.SubReplayInfo

class PlainListAdapter(private val onClickOpen: (SubReplayInfo) -> Unit) : RecyclerView.Adapter<OpenableViewHolder>() {
    private var data: List<SubReplayInfo> = mutableListOf()

    fun setData(value: List<SubReplayInfo>) {
        // Copying into a new list means later edits to the caller's list do not reach the adapter
        // until setData runs again.
        this.data = value.toMutableList()
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int = this.data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpenableViewHolder {
        // The RecyclerView's context must be an Activity, or this cast throws.
        val inflater = (parent.context as Activity).layoutInflater
        val binding = DialogLessonReplayListItemBinding.inflate(inflater, parent, false)
        return OpenableViewHolder(binding, this.onClickOpen)

    }

    override fun onBindViewHolder(holder: OpenableViewHolder, position: Int) {
        this.bindItem(holder, position)
    }

    private fun bindItem(holder: OpenableViewHolder, position: Int) {
        if (position < 0 || position >= this.itemCount) {
            return
        }
        val item = this.data[position]

        holder.setItem(item)
        // The index field is left blank in this list.
        holder.binding.txtIndex.text = ""
        holder.binding.txtName.text = item.studentName
    }
}

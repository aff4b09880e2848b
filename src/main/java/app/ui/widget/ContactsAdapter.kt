/*
 * Lists class summaries in a RecyclerView and reports a tapped item to a replaceable click
 * callback. setData swaps in a copy of the list and redraws everything, and each bind attaches a
 * click handler for the item at that position. The callback is a no-op until setItemClickListener
 * is called.
 */
package app.ui.widget

import adapter.CheckableItemViewHolder
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactsListItemBinding
import app.classroom.data.ClassShortData
import app.util.ViewExtensionsKt.setClickListener

class ContactsAdapter : RecyclerView.Adapter<CheckableItemViewHolder>() {

    companion object

    private var contacts: List<ClassShortData> = emptyList()
    private var itemClickListener: (ClassShortData) -> Unit = NoOpContactClickListener

    fun setItemClickListener(cb: (ClassShortData) -> Unit) {
        itemClickListener = cb
    }

    fun bindContact(holder: CheckableItemViewHolder, position: Int) {
        val contact = contacts[position]
        holder.bind(contact, false)
        // Each bind replaces the handler, so a recycled holder reports its current contact.
        setClickListener(holder.ui.root) {
            itemClickListener(contact)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableItemViewHolder {
        val inflater = (parent.context as Activity).layoutInflater
        val binding: ContactsListItemBinding = ContactsListItemBinding.inflate(inflater, parent, false)
        return CheckableItemViewHolder(binding)
    }

    fun setData(data: List<ClassShortData>) {
        // toList copies the input, so later changes to the caller's list are not seen until
        // setData is called again.
        contacts = data.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
       return contacts.size
    }

    override fun onBindViewHolder(holder: CheckableItemViewHolder, position: Int) {
        bindContact(holder, position)
    }

    override fun toString(): String {
        return super.toString() + ", count: " + itemCount
    }


}

/*
 * Lists users in a RecyclerView and reports a tapped user to a replaceable click callback. setData
 * swaps in a copy of the list and redraws everything, and each bind attaches a click handler for
 * the user at that position. The callback is a no-op until setItemClickListener is called.
 */
package app.ui.widget

import adapter.ContactViewHolder
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactsListItemBinding
import app.classroom.data.UserInfo
import app.util.ViewExtensionsKt.setClickListener

class MemberListAdapter : RecyclerView.Adapter<ContactViewHolder>() {

    companion object

    private var members: List<UserInfo> = emptyList()
    private var itemClickListener: (UserInfo) -> Unit = NoOpMemberClickListener

    fun setItemClickListener(cb: (UserInfo) -> Unit) {
        itemClickListener = cb
    }

    fun bindMember(holder: ContactViewHolder, position: Int) {
        val member = members[position]
        holder.bind(member, false)
        // Each bind replaces the handler, so a recycled holder reports its current member.
        setClickListener(holder.ui.root) {
            itemClickListener(member)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val inflater = (parent.context as Activity).layoutInflater
        val binding: ContactsListItemBinding = ContactsListItemBinding.inflate(inflater, parent, false)
        return ContactViewHolder(binding)
    }

    fun setData(data: List<UserInfo>) {
        // toList copies the input, so later changes to the caller's list are not seen until
        // setData is called again.
        members = data.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        bindMember(holder, position)
    }

    override fun toString(): String {
        return super.toString() + ", count: " + itemCount
    }

}

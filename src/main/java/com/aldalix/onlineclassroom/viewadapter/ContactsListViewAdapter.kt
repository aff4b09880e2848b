/*
 * Drives a RecyclerView of contacts from a shared singleton that keeps the full contact list, a
 * name-filtered list and one highlighted contact. Whether the search text is blank decides which
 * list backs every position, count and bind. search and setData rebuild the filtered list and
 * refresh the whole view, while setLookingContact refreshes only the old and new highlighted rows.
 * Row clicks set the highlight first and then notify registered listeners with the clicked holder.
 */
package com.aldalix.onlineclassroom.viewadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.fragment.ContactsListItemListener
import com.aldalix.onlineclassroom.model.UserInfoM
import com.aldalix.onlineclassroom.viewholder.ContactsListItemViewHolder

class ContactsListViewAdapter: RecyclerView.Adapter<ContactsListItemViewHolder>() {
    companion object {
        private const val TAG = "ContactsListViewAdapter"

        private var instance: ContactsListViewAdapter? = null

        fun getInstance(): ContactsListViewAdapter {
            if (instance != null){
                return instance!!
            }

            instance = ContactsListViewAdapter()
            return instance!!
        }
    }

    private var _lookingContact: UserInfoM? = null
    val lookingContact: UserInfoM?
        get() = _lookingContact

    private var _searchContent:String = ""
    val searchContent: String
        get() = _searchContent

    private var _allContacts: List<UserInfoM> = listOf()
    private var  _searchContacts: List<UserInfoM> = listOf()
    
    /**
     * Called in insertion order on every row click; addListener skips a listener already present.
     */
    private val _listeners = mutableListOf<ContactsListItemListener>()

    fun addListener(listener: ContactsListItemListener){
        if (_listeners.contains(listener)){
            return
        }

        _listeners.add(listener)
    }

    fun removeListener(listener: ContactsListItemListener){
        _listeners.remove(listener)
    }

    /**
     * Filters by case-insensitive substring, e.g. "an" over Anna and Bob keeps only Anna. The view
     * is refreshed unless the new result holds the same ids in the same order; an empty result
     * always counts as changed.
     */
    private fun onSearchNameChanged(){
        var list: List<UserInfoM> = listOf()
        if (!_searchContent.isBlank()){
            list = this._allContacts.filter { it.name.contains(this._searchContent, true) }
        }

        val isSame = list.size == this._searchContacts.size && list.isNotEmpty() && list.indices.all { list[it].id == this._searchContacts[it].id }
        if (!isSame){
            this._searchContacts = list
            this.notifyDataSetChanged()
        }
    }

    fun search(name: String){
        // Trimming makes "  an " and "an" the same query, so a repeat does not refilter.
        val name_ = name.trim()
        if (this._searchContent == name_){
            return
        }

        this._searchContent = name_

        this.onSearchNameChanged()
    }

    fun setData(data: List<UserInfoM>){
        // Copies the input, so later changes to the caller's list don't reach the adapter. A
        // filtered list with unchanged ids keeps the old items and skips the refresh.
        this._allContacts = data.toList()

        if (this._searchContent.length > 0) {
            this.onSearchNameChanged()
        }
        else {
            this.notifyDataSetChanged()
        }
    }

    fun isLooking(contact: UserInfoM?): Boolean {
        if (contact == null || this._lookingContact == null){
            return false
        }

        return this._lookingContact!!.id == contact.id
    }

    fun stopLookingContact(contact: UserInfoM?){
        if (this.isLooking(contact)) {
            this.setLookingContact(null)
        }
    }

    fun setLookingContact(contact: UserInfoM?){
        // Compares with ==, so an equal contact does not refresh. The old row's position is read
        // before the field changes and the new one after, so both rows redraw; -1 means the row is
        // not in the visible list.
        if (this._lookingContact == contact) {
            return
        }

        val lastIndex = getPosition(this._lookingContact)
        this._lookingContact = contact
        val currentIndex = getPosition(this._lookingContact)

        if (lastIndex != -1) {
            this.notifyItemChanged(lastIndex)
        }

        if (currentIndex != -1) {
            this.notifyItemChanged(currentIndex)
        }
    }

    /**
     * Searches only the list now visible and compares ids, so a contact hidden by the search gives
     * -1.
     */
    fun getPosition(contact: UserInfoM?): Int {
        if (contact == null) return -1

        val arr = if (this._searchContent.isBlank()) this._allContacts else this._searchContacts
        arr.forEachIndexed { index:Int, value: UserInfoM ->
            if (contact.id == value.id) {
                return index
            }
        }

        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactsListItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.contacts_list_item, parent, false)
        val holder = ContactsListItemViewHolder(view)

        // holder.data is read when the click happens, so the click always refers to the contact
        // last bound to the reused holder.
        view.findViewById<ConstraintLayout>(R.id.contacts_list_item).setOnClickListener {
            setLookingContact(holder.data)

            for (l in this._listeners){
                l.onClicked(holder)
            }
        }

        return holder
    }

    fun getData(position: Int): UserInfoM {
        return if (this._searchContent.isBlank()) this._allContacts[position] else this._searchContacts[position]
    }

    override fun getItemCount(): Int {
        return if (this._searchContent.isBlank()) this._allContacts.size else this._searchContacts.size
    }

    override fun toString(): String {
        return super.toString() + ", count: ${this.itemCount}"
    }

    override fun onBindViewHolder(holder: ContactsListItemViewHolder, position: Int) {
        // Guards binds for positions at or past the current count by hiding the row instead of
        // indexing the list.
        if (position >= this.itemCount) {
            holder.itemView.visibility = View.GONE

            return
        } else holder.itemView.visibility = View.VISIBLE

        val contact = this.getData(position)
        holder.data = contact
        holder.checked = this.isLooking(contact)
    }
}

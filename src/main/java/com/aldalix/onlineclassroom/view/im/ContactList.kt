/*
 * Hosts a searchable contact list inside its own inflated layout. While the view is attached, it
 * binds the shared adapter to the RecyclerView, watches that adapter for data changes to switch an
 * empty-state message, and forwards search-box text to it. Detaching removes the text watcher,
 * unregisters the observer and clears the adapter binding, in that order.
 */
package com.aldalix.onlineclassroom.view.im

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aldalix.base.TolerantLinearLayoutManager
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.viewadapter.ContactsListViewAdapter

/**
 * Shows the shared ContactsListViewAdapter.getInstance(). The search box filters that same instance, so
 * the filter state is shared by every view using it.
 */
class ContactList : LinearLayout {

    /**
     * This is read through the RecyclerView, so it is null whenever no adapter is bound, which
     * includes after detach.
     */
    val adapter: ContactsListViewAdapter?
        get() = listView?.adapter as? ContactsListViewAdapter

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Property initializers run after whichever super call a constructor makes, so every
     * constructor inflates the layout.
     */
    private val _root = View.inflate(context, R.layout.contacts_list, this)

    /**
     * The view is looked up again on each access rather than cached.
     */
    private val listView: RecyclerView?
        get() = _root.findViewById<RecyclerView>(R.id.contacts_list_recycler_view)

    private val edtSearch: EditText?
        get() = _root.findViewById<EditText>(R.id.edt_contacts_list_search)

    private val emptyTips: TextView?
        get() = _root.findViewById<TextView>(R.id.empty_tips)

    private val _textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Each text change passes the full current text to the shared adapter.
            adapter?.search(s.toString())
        }
    }

    private val _adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Only the catch-all onChanged is overridden, so the message updates on full data-set
        // changes, not on item-range notifications.
        override fun onChanged() {
            if (adapter?.itemCount == 0) {
                emptyTips?.visibility = View.VISIBLE
                // A blank search term means there are no contacts at all; otherwise the search
                // matched nothing.
                if (adapter?.searchContent.isNullOrBlank()) {
                    emptyTips?.text = resources.getString(R.string.contact_list_is_empty)
                } else {
                    emptyTips?.text = resources.getString(R.string.contact_not_found)
                }
            } else {
                emptyTips?.visibility = View.GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is registered before the adapter is set on the list.
        ContactsListViewAdapter.getInstance().let { adp ->
            adp.registerAdapterDataObserver(_adapterDataObserver)
            listView?.adapter = adp
        }
        listView?.layoutManager = TolerantLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        edtSearch?.addTextChangedListener(_textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        edtSearch?.removeTextChangedListener(_textWatcher)
        // The shared adapter outlives this view; without this call it would keep notifying the
        // observer and keep the view reachable.
        ContactsListViewAdapter.getInstance().unregisterAdapterDataObserver(_adapterDataObserver)
        listView?.adapter = null
    }

}

/*
 * Hosts a searchable conversation list inside its own inflated layout. While the view is attached,
 * it binds the shared ConversationListViewAdapter instance, observes that instance to show or hide
 * an empty-state message, and sends typed search text to it. Because the instance is shared,
 * detach reverses each of these steps so that the adapter no longer calls back into this view.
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
import com.aldalix.onlineclassroom.viewadapter.ConversationListViewAdapter

class ConversationList : LinearLayout {

    /**
     * This is null unless the RecyclerView currently holds this adapter type, so calls made
     * through it do nothing after detach.
     */
    val adapter: ConversationListViewAdapter?
        get() = listView?.adapter as? ConversationListViewAdapter

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context)

    /**
     * Every constructor reaches this initializer after its super call, so the layout is always
     * inflated.
     */
    private val _root = View.inflate(context, R.layout.conversation_list, this)

    private val listView: RecyclerView?
        get() = _root.findViewById<RecyclerView>(R.id.resyclerview)

    private val edtSearch: EditText?
        get() = _root.findViewById<EditText>(R.id.edt_search)

    private val emptyTips: TextView?
        get() = _root.findViewById<TextView>(R.id.empty_tips)

    private val _textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The adapter receives the whole current text each time it changes.
            adapter?.search(s.toString())
        }
    }

    private val _adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // This reacts only to full data-set changes, since the item-range callbacks keep their
        // empty defaults.
        override fun onChanged() {
            if (adapter?.itemCount == 0) {
                emptyTips?.visibility = View.VISIBLE
                // A blank search term means there are no conversations at all, while a non-blank
                // one means nothing matched.
                if (adapter?.searchContent.isNullOrBlank()) {
                    emptyTips?.text = resources.getString(R.string.conversation_list_is_empty)
                } else {
                    emptyTips?.text = resources.getString(R.string.conversation_not_found)
                }
            } else {
                emptyTips?.visibility = View.GONE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is registered only when the RecyclerView is found, but the detach step
        // unregisters it unconditionally.
        listView?.also { rcr ->
            ConversationListViewAdapter.getInstance().also { adp ->
                adp.registerAdapterDataObserver(_adapterDataObserver)
                rcr.adapter = adp
            }
        }

        listView?.layoutManager = TolerantLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        edtSearch?.addTextChangedListener(_textWatcher)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        edtSearch?.removeTextChangedListener(_textWatcher)
        // The shared instance would otherwise keep this observer, and through it this view, alive.
        ConversationListViewAdapter.getInstance().unregisterAdapterDataObserver(_adapterDataObserver)
        listView?.adapter = null
    }

}

/*
 * Backs the conversation list with one shared adapter that shows either the full conversation list
 * or a name-filtered subset, depending on whether the trimmed search text is blank. setData and
 * search fill the two lists, and getItemCount, getData and getPosition all pick the same list by
 * that rule, so positions refer to what is on screen. The conversation being viewed is kept
 * separately: setLookingConversation rebinds only its old and new rows, and onBindViewHolder marks
 * a row checked through isLooking. A row click sets the viewed conversation and then notifies
 * registered listeners, and a long press offers deletion.
 */
package com.aldalix.onlineclassroom.viewadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.fragment.ConversationListViewListener
import com.aldalix.onlineclassroom.model.ConversationM
import com.aldalix.onlineclassroom.viewholder.ConversationListViewHolder

class ConversationListViewAdapter: RecyclerView.Adapter<ConversationListViewHolder>() {
    companion object {
        private var instance: ConversationListViewAdapter? = null

        /**
         * Creates the adapter on the first call and returns the same object afterwards, so every
         * caller shares its data, search text and listeners.
         */
        fun getInstance(): ConversationListViewAdapter {
            if (instance == null) {
                instance = ConversationListViewAdapter()
            }
            return instance!!
        }
    }

    //在总list中显示的会话
    private var _conversations: List<ConversationM> = emptyList()

    //搜索list中显示的会话
    private var _searchConversations: List<ConversationM> = emptyList()

    /**
     * Matched by group id, then user id, then conversation id in isLooking, and it does not have
     * to be in the visible list.
     */
    private var _lookingConversation: ConversationM? = null
    val lookingConversation: ConversationM?
        get() = _lookingConversation

    //搜索框的内容，此处用于确定显示的是总list还是搜索list
    private var _searchContent: String = ""
    val searchContent:String
        get() = _searchContent

    //点击conversation时的回调
    private val _listeners = mutableListOf<ConversationListViewListener>()

    /**
     * A listener that is already registered is ignored, so each one receives a click once.
     */
    fun addListener(listener: ConversationListViewListener) {
        if (!_listeners.contains(listener)) {
            _listeners.add(listener)
        }
    }

    fun removeListener(listener: ConversationListViewListener) {
        _listeners.remove(listener)
    }

    //搜索结果数量或顺序变化，或结果为空时刷新列表
    private fun onSearchNameChanged() {
        // Matching is a case-insensitive substring test on showName and keeps the order of
        // _conversations, and a blank search yields an empty list.
        var searchConversations = if (_searchContent.isNotBlank()) _conversations.filter {
            it.showName.contains(_searchContent, true)
        } else emptyList()

        // A refresh is needed when the count differs, when the result is empty, or when any
        // position holds a different conversationId. For example, narrowing "ab" to "abc" while it
        // still matches the same two conversations in the same order leaves the list untouched.
        var changed = searchConversations.count() != _searchConversations.count()
        if (!changed) {
            changed = searchConversations.count() == 0 || searchConversations.indices.map {
               searchConversations[it].conversationId != _searchConversations[it].conversationId
            }.contains(true)
        }

        if (changed) {
            _searchConversations = searchConversations
            notifyDataSetChanged()
        }
    }

    //按名称搜索会话
    fun search(name: String) {
        // Text is trimmed, so " ab " and "ab" count as the same search and the second call returns
        // early, while blank input becomes empty and brings back the full list.
        val newName = name.trim()
        if (_searchContent == newName) {
            return
        }
        _searchContent = newName
        onSearchNameChanged()
    }

    //设置会话list
    fun setData(data: List<ConversationM>) {
        // Copies the input, so later changes to the caller's list do not change the adapter's
        // rows.
        _conversations = data.toList()

        // While a search is active, the visible list is the filtered one. It is rebuilt from the
        // new data and refreshed.
        if (_searchContent.count() > 0) {
            // Clearing the old results forces onSearchNameChanged to refresh. With three matches
            // before and after, the count now differs (0 vs 3), and with no matches the
            // empty-result rule applies.
            _searchConversations = emptyList()
            onSearchNameChanged()
        } else {
            notifyDataSetChanged()
        }
    }

    //依次按groupId、userId、conversationId判断是否为正在查看的会话
    fun isLooking(groupId: String?, userId: String?, conversationId: String?): Boolean {
        // Only the first non-blank id is compared: a blank groupId falls through to userId and
        // then conversationId. No looking conversation, or all-blank ids, gives false.
        return _lookingConversation?.let {
            when {
                !groupId.isNullOrBlank() -> groupId == it.groupId
                !userId.isNullOrBlank() -> userId == it.userId
                !conversationId.isNullOrBlank() -> conversationId == it.conversationId
                else -> false
            }
        } ?: false
    }

    fun isLooking(conversation: ConversationM?): Boolean {
        return conversation?.let {
            isLooking(it.groupId, it.userId, it.conversationId)
        } ?: false
    }

    /**
     * Clears the viewed conversation only when the given one matches it under isLooking's id
     * rules, so closing a different chat leaves the selection as it is.
     */
    fun stopLookingConversation(conversation: ConversationM?) {
        if (isLooking(conversation)) {
            setLookingConversation(null)
        }
    }

    fun setLookingConversation(conversation: ConversationM?) {
        // This check uses ConversationM's equals, not the id-based matching of isLooking.
        if (_lookingConversation == conversation) {
            return
        }

        // The old position is taken before the assignment and the new one after it, so both rows
        // are rebound and the previous row loses its checked state. A position of -1 means that
        // row is not in the visible list, and it is skipped.
        var position0 = getPosition(_lookingConversation?.conversationId, _lookingConversation?.userId, _lookingConversation?.groupId)
        _lookingConversation = conversation
        var position1 = getPosition(conversation?.conversationId, conversation?.userId, conversation?.groupId)

        if (position0 != -1) {
            notifyItemChanged(position0)
        }

        if (position1 != -1) {
            notifyItemChanged(position1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConversationListViewHolder {
        var itemView = LayoutInflater.from(parent.context).inflate(R.layout.conversation_list_item, parent, false)
        var holder = ConversationListViewHolder(itemView)

        // Listeners are attached once per holder and read holder.conversation at click time, so
        // they act on whichever conversation is bound to that row at that moment.
        itemView.findViewById<ConstraintLayout>(R.id.conversation_list_item).setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                val popup = PopupMenu(itemView.context, itemView)
                popup.menuInflater.inflate(R.menu.conversation_list_item_menu, popup.menu)
                popup.setOnMenuItemClickListener {
                    if (it.itemId == R.id.menu_item_delete_conversation) {
                        App.chatGVM.deleteConversation(holder.conversation)
                    }

                    true
                }

                popup.setOnDismissListener { }

                popup.show()
                // Returning true consumes the long press, so the ordinary click does not also
                // fire.
                return true
            }
        })

        itemView.findViewById<ConstraintLayout>(R.id.conversation_list_item).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The viewed conversation is updated before the listeners run, so they see the new
                // lookingConversation.
                setLookingConversation(holder.conversation)
                _listeners.forEach {
                    it.onClicked(holder)
                }
            }
        })
        return holder
    }

    fun getPosition(conversationId: String?, userId: String?, groupId: String?): Int {
        // With all three ids null there is nothing to match, which is how a null looking
        // conversation yields -1.
        if (conversationId == null && userId == null && groupId == null) {
            return -1
        }

        // Searches the same list that getItemCount uses. As in isLooking, groupId takes precedence
        // over userId, which takes precedence over conversationId, and the first matching index is
        // returned.
        var list = if (_searchContent.isBlank()) _conversations else _searchConversations
        list.forEachIndexed { index, conversation ->
            var sucess = when {
                !groupId.isNullOrBlank() -> groupId == conversation.groupId
                !userId.isNullOrBlank() -> userId == conversation.userId
                !conversationId.isNullOrBlank() -> conversationId == conversation.conversationId
                else -> false
            }

            if (sucess) {
                return index
            }
        }

        return -1
    }

    fun getData(position: Int): ConversationM {
        return if (_searchContent.isBlank()) {
            _conversations[position]
        } else {
            _searchConversations[position]
        }
    }

    override fun getItemCount(): Int {
        return if (_searchContent.isBlank()) _conversations.count() else _searchConversations.count()
    }

    override fun toString(): String {
        return super.toString() + ", count: ${getItemCount()}"
    }

    override fun onBindViewHolder(holder: ConversationListViewHolder, position: Int) {
        // Rows at or beyond the current count are hidden instead of read, since getData would
        // index past the end of the list.
        if (position >= getItemCount()) {
            holder.itemView.visibility = View.GONE
            return
        } else {
            holder.itemView.visibility = View.VISIBLE
        }

        var data = getData(position)

        holder.setData(data)
        // Selection is recomputed on every bind, so a recycled row does not carry over the checked
        // state of a previous row.
        holder.checked = isLooking(data)
    }
}

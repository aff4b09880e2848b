/*
 * Shows one conversation's messages in a RecyclerView, with each row backed by an ItemData that
 * wraps an IM SDK message and its send state. Outgoing messages are passed to the SDK message
 * manager and inserted at index 0 straight away. A SendMessageCallback then updates that same
 * ItemData in place when progress, success or error is reported. Older history is fetched 20
 * messages at a time, anchored on the last item held, and appended at the end; a flag blocks
 * overlapping fetches, and the first fetch starts during construction. Clicks on row views are
 * forwarded as event codes to a weakly held listener.
 */
package com.aldalix.onlineclassroom.viewadapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.aldalix.onlineclassroom.model.ConversationM
import com.aldalix.onlineclassroom.viewholder.ChatViewHolder
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageManager
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.lang.ref.WeakReference

class ChatViewAdapter( val conversation: ConversationM) : RecyclerView.Adapter<ChatViewHolder>(),
    ChatViewAdapterListener {

    companion object {
        private const val TAG = "ChatRecyclerViewAdapter"

        /**
         * Being a data class, ItemData equality compares every field, so indexOf finds the stored
         * instance as long as the callbacks mutate that same object rather than a copy.
         */
        data class ItemData(
            var msg: V2TIMMessage,
            var pushInfo: V2TIMOfflinePushInfo? = null,
            var progress: Int? = null,
            var code: Int? = null,
            var error: String? = null,
            var msgId_: String? = null
        ) {
            /**
             * Prefers the ID returned by sendMessage and otherwise falls back to the message's own
             * msgID.
             */
            val msgId: String
                get() = msgId_ ?: msg?.msgID ?: ""
        }

        /**
         * Keeps the exact ItemData that was inserted, so that later results can locate its row and
         * update it.
         */
        private class SendMessageCallback(
            private val adapter: ChatViewAdapter,
            private val itemData: ItemData
        ) : V2TIMSendCallback<V2TIMMessage> {

            override fun onSuccess(msg: V2TIMMessage?) {
                Log.d(TAG, "SendMessageCallback onSendMessageSuccess")
                // A null message on success returns early and leaves the item's progress and error
                // fields as they were.
                msg ?: return
                val at = adapter.items.indexOf(itemData)
                itemData.code = null
                itemData.error = null
                itemData.progress = null
                // If the item is no longer in the list, for example after clear(), success puts it
                // back at the top, while onError only updates a row that is still present.
                if (at >= 0)
                    adapter.changed(at, itemData)
                else
                    adapter.add(0, itemData)
            }

            override fun onError(code: Int, error: String?) {
                Log.d(TAG, "SendMessageCallback onSendMessageError($code,$error)")
                val at = adapter.items.indexOf(itemData)
                itemData.code = code
                itemData.error = error
                itemData.progress = null
                if (at >= 0)
                    adapter.changed(at, itemData)
            }

            /**
             * Progress does not notify the adapter; it repaints only holders in viewHolders whose
             * bound data equals this item.
             */
            override fun onProgress(progress: Int) {
                itemData.progress = progress
                adapter.viewHolders.firstOrNull { it.data == itemData }?.showOthers(
                    itemData.progress,
                    null,
                    null
                )
            }
        }
    }

    val userId: String? get() = conversation.userId
    val groupId: String? get() = conversation.groupId
    /**
     * Read once, when the adapter is constructed.
     */
    val myUserId: String = App.userGVM.userId
    /**
     * Rebuilt on every access and keeps list order, which includes sent messages at the top and
     * then history.
     */
    val imageMsgList: List<V2TIMMessage> get() = items.filter { it.msg.elemType ==  V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE }.map { it.msg }

    /**
     * Held weakly so the adapter does not keep the listener alive; setting null clears the current
     * reference instead of replacing it.
     */
    private var _listener: WeakReference<ChatViewAdapterListener?> = WeakReference(null)
    var listener: ChatViewAdapterListener?
        get() = _listener.get()
        set(v) {
            if (v == null)
                _listener.clear()
            else
                _listener = WeakReference(v)
        }

    fun clear() {
        Log.d("ChatRecyclerViewAdapter", "clear")
        items.clear()
        this.notifyDataSetChanged()
    }

    /**
     * Sent messages are added at index 0 and history pages are appended after the existing items.
     */
    private var items: MutableList<ItemData> = mutableListOf()

    /**
     * Returns false without sending if msg, pushInfo or the message manager is null; otherwise the
     * row appears before the SDK reports any result.
     */
    fun sendMessage(msg: V2TIMMessage?, pushInfo: V2TIMOfflinePushInfo?): Boolean {
        msg ?: return false
        pushInfo ?: return false
        val messageManager: V2TIMMessageManager = V2TIMManager.getMessageManager() ?: return false

        val data = ItemData(msg, pushInfo)

        val id = messageManager.sendMessage(
            msg,
            userId,
            groupId,
            V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
            false,
            pushInfo,
            SendMessageCallback(this, data)
        )
        // Stored so that msgId reflects the ID assigned by the SDK.
        data.msgId_ = id

        add(0, data)
        return true
    }

    private fun changed(position: Int, itemData: ItemData) {
        Log.d("ChatRecyclerViewAdapter", "changed(position=$position)")
        items[position] = itemData
        notifyItemChanged(position)
    }

    fun add(position: Int, msg: V2TIMMessage) {
        add(position, ItemData(msg))
    }

    /**
     * If the item cannot be found, the whole list is refreshed.
     */
    private fun remove(itemData: ItemData) {
        Log.d("ChatRecyclerViewAdapter", "itemData")
        val at = items.indexOf(itemData)
        items.remove(itemData)
        if (at >= 0)
            notifyItemRemoved(at)
        else
            notifyDataSetChanged()
    }

    private fun add(position: Int, itemData: ItemData) {
        Log.d("ChatRecyclerViewAdapter", "add(position=$position)")
        items.add(position, itemData)
        notifyItemInserted(position)
    }

    /**
     * Example: with 5 items held and 20 fetched, the new items land at positions 5 to 24 and
     * notifyItemRangeInserted(5, 20) is sent.
     */
    private fun append(list: List<V2TIMMessage>) {
        Log.d("ChatRecyclerViewAdapter", "append(list.size=${list.size})")
        val position = items.size
        val itemCount = list.size
        items.addAll(list.map { ItemData(it) })
        notifyItemRangeInserted(position, itemCount)
    }

    /**
     * Each holder created is added here and none are removed; onProgress searches this list.
     */
    val viewHolders = mutableListOf<ChatViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_item, parent, false)
        val holder = ChatViewHolder(parent, v)
        holder.headView.setOnClickListener {
            listener?.onEventHappen(ChatViewAdapterListener.EVENT_CLICK_HEAD, this, holder)
        }
        holder.failedIcon.setOnClickListener { }
        holder.btnEnterTempClassroom.setOnClickListener {
            listener?.onEventHappen(ChatViewAdapterListener.EVENT_CLICK_ENTER_TEMP_CLASSROOM , this, holder)
        }
        holder.btnEnterTempClassroom.setOnClickListener {
            listener?.onEventHappen(ChatViewAdapterListener.EVENT_CLICK_ENTER_TEMP_CLASSROOM , this, holder)
        }
        // Dispatches on the bound message's element type; a click on any other type raises no
        // event.
        holder.imageView.setOnClickListener {
            val blob = holder.msg?.elemType
            if (blob == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                listener?.onEventHappen(ChatViewAdapterListener.EVENT_CLICK_IMAGE, this, holder)
            } else if (blob == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                listener?.onEventHappen(ChatViewAdapterListener.EVENT_CLICK_EMOTICON, this, holder)
            }
        }
        viewHolders.add(holder)
        return holder
    }


    /**
     * Each row also receives the item after it, which is null for the last position, alongside its
     * own item.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.setItemData(
            items[position],
            if (position < items.size - 1) items[position + 1] else null
        )
    }

    override fun getItemCount() = items.size

    /**
     * Passes the event on to the listener and always substitutes this adapter for the adapter
     * argument.
     */
    override fun onEventHappen(event: Int, adapter: ChatViewAdapter?, viewHolder: ChatViewHolder?) {
        listener?.onEventHappen(event, this, viewHolder)
    }

    /**
     * Set while a history request is in flight and cleared by both the success and error
     * callbacks.
     */
    private var _gettingHistory: Boolean = false

    fun getHistory() {
        Log.d("ChatRecyclerViewAdapter", "getHistory")
        if (_gettingHistory)
            return
        val messageManager: V2TIMMessageManager = V2TIMManager.getMessageManager() ?: return
        _gettingHistory = true
        // A group conversation takes priority over C2C; the anchor is the last item's message, or
        // null when the list is empty.
        if (!groupId.isNullOrBlank())
            messageManager.getGroupHistoryMessageList(
                groupId,
                20,
                items.lastOrNull()?.msg,
                _getHistoryMessagesCallback
            )
        else if (!userId.isNullOrBlank())
            messageManager.getC2CHistoryMessageList(
                userId,
                20,
                items.lastOrNull()?.msg,
                _getHistoryMessagesCallback
            )
    }

    private fun onGetHistoryMessagesSuccess(msgs: List<V2TIMMessage>?) {
        Log.d("ChatRecyclerViewAdapter", "onGetHistoryMessagesSuccess")
        _gettingHistory = false
        // The flag is already cleared at this point, so an empty page still allows later calls to
        // fetch again.
        if (msgs.isNullOrEmpty()) return
        append(msgs)
    }

    private fun onGetHistoryMessagesError(code: Int, error: String?) {
        Log.d("ChatRecyclerViewAdapter", "onGetHistoryMessagesError($code,$error)")
        _gettingHistory = false
    }

    private val _getHistoryMessagesCallback = object : V2TIMValueCallback<List<V2TIMMessage>> {
        override fun onSuccess(msg: List<V2TIMMessage>?) {
            onGetHistoryMessagesSuccess(msg)
        }

        override fun onError(code: Int, error: String?) {
            onGetHistoryMessagesError(code, error)
        }
    }

    // Runs after the history callback is initialized
    init {
        getHistory()
    }
}

/*
 * Shows one Tencent IM conversation as a RecyclerView list: sent messages are inserted at index 0,
 * and history pages of 20 are appended at the end, each page requested from the last listed
 * message. Construction starts the first history load, and a chatHistoryLoading flag blocks
 * overlapping requests until a history callback clears it. send inserts a pending item, and
 * SendMessageCallback later updates that same item in place with success, error or upload
 * progress, using viewHolders to redraw progress. Clicks on holder views are forwarded as numbered
 * events to a weakly held listener.
 */
package app.ui.widget

import adapter.ChatMessageViewHolder
import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChatItemBinding
import app.classroom.data.ConversationM
import app.model.ChatItemData
import app.util.showShortResToast
import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.R
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.lang.ref.WeakReference

class ChatRecyclerViewAdapter(val conversation: ConversationM) : RecyclerView.Adapter<ChatMessageViewHolder>(), EventHandler {
    /**
     * Read once at construction; a later change of current user is not seen by this adapter.
     */
    val selfId = App.currentUser.userId

    /**
     * Set just before a history request and cleared by either history callback.
     */
    private var chatHistoryLoading = false
    /**
     * Held weakly, so the listener must be kept alive elsewhere or events are dropped.
     */
    private var listener = WeakReference<EventHandler?>(null)
    private val messages = ArrayList<ChatItemData>()
    /**
     * One shared callback for every history page; it only routes to onHistorySuccess or
     * onHistoryError.
     */
    private val historyCallback = object : V2TIMValueCallback<List<V2TIMMessage>> {
        override fun onSuccess(messages: List<V2TIMMessage>?) {
            onHistorySuccess(messages)
        }

        override fun onError(code: Int, desc: String?) {
            onHistoryError(code, desc)
        }
    }

    /**
     * Requests the first page right away; with neither a group id nor a peer id, no request is
     * made.
     */
    init {
        getHistory()
    }

    /**
     * Every holder ever created is kept here so onProgress can find the one currently showing an
     * item.
     */
    val viewHolders = ArrayList<ChatMessageViewHolder>()

    fun getListener(): EventHandler? {
        return listener.get()
    }

    fun getGroupId(): String? {
        return conversation.groupId
    }

    fun getPeerId(): String? {
        return conversation.userId
    }

    /**
     * Position must lie in 0..size or ArrayList throws.
     */
    fun add(position: Int, chatItem: ChatItemData) {
        Log.d("ChatRecyclerViewAdapter", "add(position=$position)")
        messages.add(position, chatItem)
        notifyItemInserted(position)
    }

    fun add(position: Int, msg: V2TIMMessage) {
        add(position, ChatItemData(msg, null, null, null, null, null, null))
    }

    /**
     * Notifies only the inserted range, e.g. 20 items added to 40 give the range starting at 40
     * with count 20.
     */
    fun append(list: List<V2TIMMessage>) {
        Log.d("ChatRecyclerViewAdapter", "append(list.size=${list.size})")
        val start = messages.size
        val count = list.size
        val items = list.map { msg -> ChatItemData(msg, null, null, null, null, null, null) }
        messages.addAll(items)
        notifyItemRangeInserted(start, count)
    }

    /**
     * Replaces in place; the index must already be valid.
     */
    private fun changed(position: Int, chatItem: ChatItemData) {
        Log.d("ChatRecyclerViewAdapter", "changed(position=$position)")
        messages[position] = chatItem
        notifyItemChanged(position)
    }

    fun clear() {
        Log.d("ChatRecyclerViewAdapter", "clear")
        messages.clear();
        notifyDataSetChanged()
    }

    fun getHistory() {
        Log.d("ChatRecyclerViewAdapter", "getHistory")
        if(chatHistoryLoading) {
            return
        }
        // Without a message manager nothing is requested and the loading flag stays unset.
        val mgr = V2TIMManager.getMessageManager() ?: return
        chatHistoryLoading = true
        val groupId = getGroupId()
        if(!groupId.isNullOrBlank()) {
            // A non-blank group id takes priority over the peer id; the anchor message is null
            // when the list is empty.
            mgr.getGroupHistoryMessageList(getGroupId(), 20, messages.lastOrNull()?.message, historyCallback)
        } else {
            val peerId = getPeerId()
            if(!peerId.isNullOrBlank()) {
                mgr.getC2CHistoryMessageList(getPeerId(), 20, messages.lastOrNull()?.message, historyCallback)
            }
        }
    }

    /**
     * Returns every listed image-type message, whatever its send state, in list order.
     */
    fun getUploadingMessages(): List<V2TIMMessage?> {
        val imageMessages = messages.filter { it.message?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE && it.message != null }
        return imageMessages.map { it.message }
    }

    private fun onHistoryError(code: Int, desc: String?) {
        Log.d("ChatRecyclerViewAdapter", "onGetHistoryMessagesError($code,$desc)")
        // On code 10007 the whole list is replaced by one notice item carrying the code and
        // description; other codes leave the items as they are.
        if(code == 10007) {
            clear()
            val tips = App.instance.getString(R.string.you_are_kicked_from_group)
            // Strips the %1 placeholder from the resource text instead of formatting it.
            val content = tips.replace("%1", "")
            add(0, ChatItemData(null, null, content, null, code, desc, null))
        }
        chatHistoryLoading = false
    }

    private fun onHistorySuccess(list: List<V2TIMMessage>?) {
        Log.d("ChatRecyclerViewAdapter", "onGetHistoryMessagesSuccess")
        chatHistoryLoading = false
        // A null or empty page appends nothing but still ends loading, so another request can be
        // made.
        if(list != null && list.count() > 0) {
            append(list)
        }
    }

    /**
     * Returns false without sending if the message, the push info or the manager is missing.
     */
    fun send(message: V2TIMMessage?, info: V2TIMOfflinePushInfo?): Boolean {
        message ?: return false
        info ?: return false
        val mgr = V2TIMManager.getMessageManager() ?: return false
        val item = ChatItemData(message, info, null, null, null, null, null)
        // The id returned by sendMessage is stored on the item, and the callback holds this same
        // item instance to find it later.
        item.msgId = mgr.sendMessage(
            message,
            getPeerId(),
            getGroupId(),
            0,
            false,
            info,
            SendMessageCallback(this, item)
        )
        add(0, item)
        return true
    }

    /**
     * Passing null clears the current reference instead of replacing it.
     */
    fun setListener(value: EventHandler?) {
        if(value == null) {
            listener.clear()
        } else {
            listener = WeakReference(value)
        }
    }

    fun bindMessage(holder: ChatMessageViewHolder, position: Int) {
        holder.bind(
            messages[position],
            if(position < messages.size - 1) messages[position + 1] else null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMessageViewHolder {
        // The parent's context must be an Activity; any other context throws ClassCastException.
        val inflater = (parent.context as Activity).layoutInflater
        val binding: ChatItemBinding = ChatItemBinding.inflate(inflater, parent, false)
        val holder = ChatMessageViewHolder(parent, binding)
        // Avatar clicks send event 6; text and enter-classroom clicks both send 1.
        holder.avatarImage.setOnClickListener {
            getListener()?.onEventHappen(6, this@ChatRecyclerViewAdapter, holder)
        }
        holder.status.setOnClickListener {}
        holder.contentImage
        holder.contentContainer
        holder.contentText.setOnClickListener {
            getListener()?.onEventHappen(1, this@ChatRecyclerViewAdapter, holder)
        }
        holder.enterTempClassroomButton.setOnClickListener {
            getListener()?.onEventHappen(1, this@ChatRecyclerViewAdapter, holder)
        }
        // The holder's message type at click time picks the event: image sends 2, face sends 3,
        // others do nothing.
        holder.contentImage.setOnClickListener {
            val msg = holder.getMessage();
            when(msg?.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE ->
                    getListener()?.onEventHappen(2, this@ChatRecyclerViewAdapter, holder)
                V2TIMMessage.V2TIM_ELEM_TYPE_FACE ->
                    getListener()?.onEventHappen(3, this@ChatRecyclerViewAdapter, holder)
                else -> {}
            }
        }
        viewHolders.add(holder)
        return holder
    }

    /**
     * Re-forwards to the registered listener with this adapter in place of the adapter argument.
     */
    override fun onEventHappen(event: Int, adapter: ChatRecyclerViewAdapter?, holder: ChatMessageViewHolder?) {
        getListener()?.onEventHappen(event, this, holder)
    }

    override fun onBindViewHolder(holder: ChatMessageViewHolder, position: Int) {
        bindMessage(holder, position)
    }

    override fun getItemCount(): Int {
       return messages.size
    }

    companion object {
        /**
         * Keeps the exact ChatItemData inserted by send and finds it with indexOf, so updates
         * apply to that entry wherever it now sits.
         */
        internal class SendMessageCallback(private val adapter: ChatRecyclerViewAdapter, private val itemData: ChatItemData) : V2TIMSendCallback<V2TIMMessage?> {
            override fun onSuccess(message: V2TIMMessage?) {
                Log.d("ChatRecyclerViewAdapter", "SendMessageCallback onSendMessageSuccess")
                // A null message leaves the item untouched.
                message ?: return
                val index: Int = adapter.messages.indexOf(itemData)
                itemData.code = null
                itemData.error = null
                itemData.progress = null
                if (index >= 0) {
                    adapter.changed(index, itemData)
                } else {
                    // If the item is no longer listed, it is put back at the top.
                    adapter.add(0, itemData)
                }
            }

            override fun onError(code: Int, desc: String?) {
                Log.d("ChatRecyclerViewAdapter", "SendMessageCallback onSendMessageError($code,$desc)")
                // On error, an item that has left the list is not re-added. A toast still shows for
                // the known group codes.
                val index: Int = adapter.messages.indexOf(itemData)
                itemData.code = code
                itemData.error = desc
                itemData.progress = null
                if(index >= 0) {
                    adapter.changed(index, itemData)
                }
                // Codes 10015 and 10007 also show a toast; other codes only mark the item.
                when (code) {
                    10015 -> showShortResToast(App.instance, R.string.failed_to_send_msg_cause_group_invalid)
                    10007 -> showShortResToast(App.instance, R.string.failed_to_send_msg_cause_you_ard_kicked)
                }
            }

            /**
             * Stores the progress and redraws only a holder currently showing this item; no
             * adapter notification is sent.
             */
            override fun onProgress(progress: Int) {
                itemData.progress = progress
                adapter.viewHolders.find { it -> it.item == itemData }?.renderProgress(progress, null, null)
            }
        }
    }
}

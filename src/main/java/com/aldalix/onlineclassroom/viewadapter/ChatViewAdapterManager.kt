/*
 * Keeps a lazily created, process-wide registry of ChatViewAdapter objects, one per conversation
 * for the signed-in user, and feeds incoming IM messages into them. On construction it registers a
 * message listener with the SDK's message manager. Each received message is routed through the
 * id-based findOrCreate to the adapter for its group or peer, and is inserted at position 0
 * between two onEventHappen calls. Adapters are matched only when their myUserId equals
 * App.userGVM.userId, so adapters made for another signed-in user stay in the list but are never
 * returned.
 */
package com.aldalix.onlineclassroom.viewadapter

import com.aldalix.onlineclassroom.App
import com.aldalix.onlineclassroom.model.ConversationM
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt

class ChatViewAdapterManager {
    companion object {
        private const val TAG = "ChatViewAdapterManager"
        /**
         * Created on the first getInstance call, so the SDK listener is registered only from then
         * on.
         */
        private var instance: ChatViewAdapterManager? = null

        fun getInstance(): ChatViewAdapterManager {
            if (instance == null) {
                instance = ChatViewAdapterManager()
            }

            return instance!!
        }
    }

    /**
     * Grows only; adapters are added by either findOrCreate and never removed here.
     */
    private val adapters = mutableListOf<ChatViewAdapter>()

    init {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object: V2TIMAdvancedMsgListener(){
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                if (msg == null) {
                    return
                }

                // Messages whose conversation the chat view model cannot find are dropped, because
                // findOrCreate returns null.
                val adapter = findOrCreate(msg.userID, msg.groupID) ?: return

                // notify listeners around the insertion of the new message
                adapter.onEventHappen(4, adapter)
                adapter.add(0, msg)
                adapter.onEventHappen(5, adapter)
            }
            override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>?) {
            }
            override fun onRecvMessageRevoked(msgID: String?) {
            }
        })
    }

    fun findOrCreate(userId: String?, groupId: String?):ChatViewAdapter? {
        val userId_ = App.userGVM.userId

        // A non-blank groupId decides the match alone; the user id is compared only for one-to-one
        // messages, and blank ids on both never match.
        var adapter = this.adapters.find {
            it.myUserId == userId_ &&
                (if (!groupId.isNullOrBlank()) groupId == it.conversation.groupId
                else !userId.isNullOrBlank() && userId == it.conversation.userId)
        }

        if (adapter == null){
            // Looks the conversation up by groupId first, then by userId through the same lookup;
            // if both miss, no adapter is made and null is returned.
            var item = App.chatGVM.findConversationByGroupId(groupId)
            if (item == null){
                item = App.chatGVM.findConversationByGroupId(userId)
            }

            if (item != null) {
                adapter = ChatViewAdapter(item)

                this.adapters.add(adapter)
            }
        }

        return adapter
    }

    /**
     * Unlike the id-based overload, this never returns null: an unmatched conversation always gets
     * a new adapter built from the given model.
     */
    public fun findOrCreate(conversation: ConversationM): ChatViewAdapter {
        val userId = App.userGVM.userId
        var adapter = this.adapters.find {
            if (it.myUserId != userId){
                return@find false
            }

            val conversationId = conversation.conversationId
            val groupId = conversation.groupId
            val userId = conversation.userId

            // Key priority is groupId, then userId, then conversationId; if all three are blank,
            // nothing matches and a new adapter is added on each call.
            var result = false
            if (!groupId.isNullOrBlank()){
                result = (groupId == it.conversation.groupId)
            }
            else if (!userId.isNullOrBlank()) {
                result = (userId == it.conversation.userId)
            }
            else if (!conversationId.isNullOrBlank()){
                result = (conversationId == it.conversation.conversationId)
            }

            result
        }

        if (adapter == null){
            adapter = ChatViewAdapter(conversation)

            this.adapters.add(adapter)
        }

        return adapter
    }

}

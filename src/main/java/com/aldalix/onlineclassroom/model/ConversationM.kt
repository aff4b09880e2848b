/*
 * Holds one conversation entry; only timestamp can change after construction, and the three ids
 * may be null.
 */
package com.aldalix.onlineclassroom.model

data class ConversationM(
    val conversationId: String?,
    val userId: String?,
    val groupId: String?,
    val showName: String,
    var timestamp: Long,
    val unread: Int,
    val lastMsg: String,
    val imgUrl: String?
)

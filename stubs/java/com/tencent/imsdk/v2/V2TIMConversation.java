/*
 * Stand-in for the Tencent IM SDK (not served, native): a conversation as one user sees it. Its id
 * is "c2c_" + peer or "group_" + group; no profiles are kept, so it shows the peer's or group's id.
 */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final String conversationID;
    private final V2TIMMessage lastMessage;
    private final int unreadCount;

    V2TIMConversation(String conversationID, V2TIMMessage lastMessage, int unreadCount) {
        this.conversationID = conversationID;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public String getConversationID() {
        return conversationID;
    }

    public String getUserID() {
        return lastMessage.getUserID();
    }

    public String getGroupID() {
        return lastMessage.getGroupID();
    }

    public String getShowName() {
        return lastMessage.getGroupID() != null ? lastMessage.getGroupID() : lastMessage.getUserID();
    }

    public String getFaceUrl() {
        return "";
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}

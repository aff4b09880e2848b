/*
 * Holds one conversation entry: optional conversation, user and group ids, a required name and
 * last message, a timestamp, an unread count and an optional image URL. Every field is final
 * except timestamp, which has a setter; any other change goes through copy, which builds a new
 * instance. For each bit in its mask, copy$default chooses between the given argument and the
 * source's current value, then delegates to copy, which repeats the constructor's null checks on
 * name and lastMsg. equals and hashCode cover all eight fields, and a null optional field hashes
 * as 0.
 */
package app.classroom.data;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationM {

    public final String conversationId;

    public final String userId;

    public final String groupId;

    public final String name;
    /**
     * The only mutable field. Because equals and hashCode read it, setTimestamp also changes the
     * results of both.
     */
    public long timestamp;
    public final int unread;

    public final String lastMsg;

    public final String imgUrl;

    /**
     * Only name and lastMsg are checked for null; the three ids and imgUrl may be null.
     */
    public ConversationM(String conversationId, String userId, String groupId, String name, long timestamp, int unread, String lastMsg, String imgUrl) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lastMsg, "lastMsg");
        this.conversationId = conversationId;
        this.userId = userId;
        this.groupId = groupId;
        this.name = name;
        this.timestamp = timestamp;
        this.unread = unread;
        this.lastMsg = lastMsg;
        this.imgUrl = imgUrl;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final int getUnread() {
        return this.unread;
    }

    public final String getLastMsg() {
        return this.lastMsg;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationM)) {
            return false;
        }
        ConversationM rhs = (ConversationM) other;
        if (!Intrinsics.areEqual(this.conversationId, rhs.conversationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, rhs.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupId, rhs.groupId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, rhs.name)) {
            return false;
        }
        // The primitives timestamp and unread are compared with != instead of areEqual.
        if (this.timestamp != rhs.timestamp) {
            return false;
        }
        if (this.unread != rhs.unread) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastMsg, rhs.lastMsg)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imgUrl, rhs.imgUrl)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each nullable field (conversationId, userId, groupId, imgUrl) contributes 0 when null.
        // name and lastMsg are hashed directly because the constructor rules out null for them.
        int conversationIdHash;
        String conversationId = this.conversationId;
        int userIdHash = 0;
        if (conversationId == null) {
            conversationIdHash = 0;
        } else {
            conversationIdHash = conversationId.hashCode();
        }
        int result = conversationIdHash * 31;
        String userId = this.userId;
        if (userId == null) {
            userIdHash = 0;
        } else {
            userIdHash = userId.hashCode();
        }
        int withUserId = (result + userIdHash) * 31;
        String groupId = this.groupId;
        // Long.hashCode folds the 64-bit timestamp into an int, while unread is added as it is.
        int hashCode = (((((((((withUserId + (groupId == null ? 0 : groupId.hashCode())) * 31) + this.name.hashCode()) * 31) + Long.hashCode(this.timestamp)) * 31) + this.unread) * 31) + this.lastMsg.hashCode()) * 31;
        String imgUrl = this.imgUrl;
        return hashCode + (imgUrl != null ? imgUrl.hashCode() : 0);
    }

    public String toString() {
        return "ConversationM(conversationId=" + this.conversationId + ", userId=" + this.userId + ", groupId=" + this.groupId + ", name=" + this.name + ", timestamp=" + this.timestamp + ", unread=" + this.unread + ", lastMsg=" + this.lastMsg + ", imgUrl=" + this.imgUrl + ')';
    }

    /**
     * Returns a new instance and leaves this one unchanged.
     */
    public final ConversationM copy(String conversationId, String userId, String groupId, String name, long timestamp, int unread, String lastMsg, String imgUrl) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lastMsg, "lastMsg");
        return new ConversationM(conversationId, userId, groupId, name, timestamp, unread, lastMsg, imgUrl);
    }

    // Each set bit in mask takes that value from the given instance instead of the argument.
    public static ConversationM copy$default(ConversationM conversationM, String conversationId, String userId, String groupId, String name, long timestamp, int unread, String lastMsg, String imgUrl, int mask, Object obj) {
        // Example: mask 239 has every bit set except 16, so it takes all values from conversationM
        // except timestamp. A call with mask 239, timestamp 123L and null or empty values for
        // every other argument returns a copy of conversationM with timestamp 123; the other
        // arguments are ignored.
        String newConversationId;
        String newUserId;
        String newGroupId;
        long newTimestamp;
        int newUnread;
        String newLastMsg;
        String conversationIdArg = conversationId;
        String userIdArg = userId;
        String groupIdArg = groupId;
        String newName = name;
        long timestampArg = timestamp;
        int unreadArg = unread;
        String lastMsgArg = lastMsg;
        String newImgUrl = imgUrl;
        ConversationM source = conversationM;
        if ((mask & 1) != 0) {
            newConversationId = source.conversationId;
        } else {
            newConversationId = conversationIdArg;
        }
        if ((mask & 2) != 0) {
            newUserId = source.userId;
        } else {
            newUserId = userIdArg;
        }
        if ((mask & 4) != 0) {
            newGroupId = source.groupId;
        } else {
            newGroupId = groupIdArg;
        }
        // name and imgUrl need no else branch because their locals already start as the arguments.
        if ((mask & 8) != 0) {
            newName = source.name;
        }
        if ((mask & 16) != 0) {
            newTimestamp = source.timestamp;
        } else {
            newTimestamp = timestampArg;
        }
        if ((mask & 32) != 0) {
            newUnread = source.unread;
        } else {
            newUnread = unreadArg;
        }
        if ((mask & 64) != 0) {
            newLastMsg = source.lastMsg;
        } else {
            newLastMsg = lastMsgArg;
        }
        if ((mask & 128) != 0) {
            newImgUrl = source.imgUrl;
        }
        // Going through copy re-runs the null checks on name and lastMsg. If bit 8 or bit 64 is
        // clear, a null name or lastMsg argument throws there.
        return source.copy(newConversationId, newUserId, newGroupId, newName, newTimestamp, newUnread, newLastMsg, newImgUrl);
    }
}

/*
 * Wraps a V2TIMMessage from the Tencent IM SDK together with its offline push info, text, and the
 * status fields progress, code and error, plus an optional explicit id. Every field may be null.
 * progress, code, error and msgId have setters, while the message, push info and text are set only
 * through the constructor. getMsgId resolves an id from the explicit value first and the message
 * second.
 */
package app.model;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatItemData {
    public Integer code;
    public String error;
    public V2TIMMessage message;
    public String msgId;
    public Integer progress;
    public V2TIMOfflinePushInfo pushInfo;
    public String text;

    public ChatItemData(V2TIMMessage message, V2TIMOfflinePushInfo pushInfo, String text, Integer progress, Integer code, String error, String msgId) {
        this.message = message;
        this.pushInfo = pushInfo;
        this.text = text;
        this.progress = progress;
        this.code = code;
        this.error = error;
        this.msgId = msgId;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getError() {
        return this.error;
    }

    public final V2TIMMessage getMessage() {
        return this.message;
    }

    // Falls back to the message's own id, or an empty string, when no id was set.
    public final String getMsgId() {
        String msgId = this.msgId;
        if (msgId == null) {
            V2TIMMessage message = this.message;
            String messageId = message == null ? null : message.getMsgID();
            msgId = messageId == null ? "" : messageId;
        }
        return msgId;
    }

    public final Integer getProgress() {
        return this.progress;
    }

    public final String getText() {
        return this.text;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setError(String error) {
        this.error = error;
    }

    public final void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public final void setProgress(Integer progress) {
        this.progress = progress;
    }

    // Each bit set in mask replaces the matching parameter with null.
    public ChatItemData(V2TIMMessage message, V2TIMOfflinePushInfo pushInfo, String text, Integer progress, Integer code, String error, String msgId, int mask, DefaultConstructorMarker marker) {
        // Every default here is null, so a set bit simply discards its argument. Mask 127 (all
        // seven bits) yields an item whose fields are all null.
        this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : pushInfo, (mask & 4) != 0 ? null : text, (mask & 8) != 0 ? null : progress, (mask & 16) != 0 ? null : code, (mask & 32) != 0 ? null : error, (mask & 64) != 0 ? null : msgId);
    }

    /**
     * Compares the raw msgId field, not getMsgId. An item with a null msgId is therefore unequal
     * to one whose msgId was set to the same value its message reports.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj ? true : !(obj instanceof ChatItemData) ? false : !Intrinsics.areEqual(this.message, ((ChatItemData) obj).message) ? false : !Intrinsics.areEqual(this.pushInfo, ((ChatItemData) obj).pushInfo) ? false : !Intrinsics.areEqual(this.text, ((ChatItemData) obj).text) ? false : !Intrinsics.areEqual(this.progress, ((ChatItemData) obj).progress) ? false : !Intrinsics.areEqual(this.code, ((ChatItemData) obj).code) ? false : !Intrinsics.areEqual(this.error, ((ChatItemData) obj).error) ? false : Intrinsics.areEqual(this.msgId, ((ChatItemData) obj).msgId);
    }

    /**
     * Each null field contributes 0. Like equals, this uses the raw msgId rather than the
     * fallback.
     */
    @Override
    public int hashCode() {
        V2TIMMessage message = this.message;
        int messageHash = message == null ? 0 : message.hashCode();
        V2TIMOfflinePushInfo pushInfo = this.pushInfo;
        int pushInfoHash = pushInfo == null ? 0 : pushInfo.hashCode();
        String text = this.text;
        int textHash = text == null ? 0 : text.hashCode();
        Integer progress = this.progress;
        int progressHash = progress == null ? 0 : progress.hashCode();
        Integer code = this.code;
        int codeHash = code == null ? 0 : code.hashCode();
        String error = this.error;
        int errorHash = error == null ? 0 : error.hashCode();
        String msgId = this.msgId;
        return (((((((((((messageHash * 31) + pushInfoHash) * 31) + textHash) * 31) + progressHash) * 31) + codeHash) * 31) + errorHash) * 31) + (msgId != null ? msgId.hashCode() : 0);
    }

    /**
     * Labels the message as "msg" and the id as "msgId_", and prints the raw field, so the id
     * shows as "null" even when getMsgId would return the message's own id.
     */
    @Override
    public String toString() {
        return "ChatItemData(msg=" + this.message + ", pushInfo=" + this.pushInfo + ", text=" + this.text + ", progress=" + this.progress + ", code=" + this.code + ", error=" + this.error + ", msgId_=" + this.msgId + ")";
    }
}

/*
 * Stand-in for the Tencent IM SDK (not served, native): makes, sends and reads messages against the
 * in-process store of V2TIMManager.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void notifyNewMessage(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) {
            listener.onRecvNewMessage(message);
        }
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        message.imageElem = new V2TIMImageElem(imagePath);
        return message;
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE);
        message.faceElem = new V2TIMFaceElem(index, data);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem(data);
        return message;
    }

    /**
     * Sends to receiver, or to groupID when that is given (the sender joins the group). Returns the
     * message id at once; the callback hears the outcome later, an image's upload first.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
            boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // Priority and offlinePushInfo are ignored here, unlike the SDK, which uses them for
        // delivery priority and offline push notifications.
        String sender = V2TIMManager.loginUser;
        boolean toGroup = groupID != null && !groupID.isEmpty();
        message.sender = sender;
        message.self = true;
        message.groupID = toGroup ? groupID : null;
        message.receiver = toGroup ? null : receiver;
        message.userID = message.receiver;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        V2TIMManager.post(() -> {
            int code = 0;
            String desc = null;
            if (sender == null || !sender.equals(V2TIMManager.loginUser)) {
                code = V2TIMManager.ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (!toGroup && (receiver == null || receiver.isEmpty())) {
                code = V2TIMManager.ERR_INVALID_PARAMETERS;
                desc = "no receiver or group";
            } else if (message.imageElem != null && !message.imageElem.upload(V2TIMManager.uploadFolder, message.msgID)) {
                code = V2TIMManager.ERR_FILE;
                desc = "image not readable: " + message.imageElem.getPath();
            }
            if (code != 0) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                callback.onError(code, desc);
                return;
            }
            if (toGroup) {
                // A sender who is not yet a member is added instead of refused, unlike the SDK,
                // which rejects sends to a group the sender has not joined.
                V2TIMManager.members(groupID).add(sender);
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            if (message.imageElem != null) {
                // Upload progress is reported once, at 100, just before success, unlike the SDK,
                // which reports it step by step as the upload proceeds.
                callback.onProgress(100);
            }
            V2TIMManager.store(message, onlineUserOnly);
            callback.onSuccess(message);
        });
        return message.msgID;
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markAsRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markAsRead("group_" + groupID, callback);
    }

    private void markAsRead(String conversationID, V2TIMCallback callback) {
        V2TIMManager.post(() -> {
            String user = V2TIMManager.loginUser;
            if (user == null) {
                callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Integer before = V2TIMManager.unreadOf(user).remove(conversationID);
            callback.onSuccess();
            if (before != null && before > 0) {
                V2TIMManager.conversationChanged(conversationID);
            }
        });
    }

    /** Up to count messages with userID older than lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, lastMsg, callback);
    }

    private void history(String conversationID, int count, V2TIMMessage lastMsg,
            V2TIMValueCallback<List<V2TIMMessage>> callback) {
        long before = lastMsg == null || lastMsg.seq == 0 ? Long.MAX_VALUE : lastMsg.seq;
        V2TIMManager.post(() -> {
            String user = V2TIMManager.loginUser;
            if (user == null) {
                callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            callback.onSuccess(V2TIMManager.history(user, conversationID, count, before));
        });
    }
}

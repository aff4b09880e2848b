/*
 * Stand-in for the Tencent IM SDK (not served, native): a message. The store keeps the sender's
 * object; each reader gets a copy seen from their side (isSelf, the peer as userID). A one-to-one
 * message has no group id, a group message no user id.
 */
package com.tencent.imsdk.v2;

import java.util.concurrent.atomic.AtomicLong;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    private static final AtomicLong lastId = new AtomicLong();

    final String msgID;
    final int elemType;
    String sender;
    /** The one-to-one receiver, as sent. */
    String receiver;
    String groupID;
    String userID;
    boolean self = true;
    long timestamp = System.currentTimeMillis() / 1000;
    int status = V2TIM_MSG_STATUS_SENDING;
    /** Order in the store, 0 until stored. */
    long seq;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMFaceElem faceElem;
    V2TIMGroupTipsElem groupTipsElem;

    V2TIMMessage(int elemType) {
        this(elemType, System.currentTimeMillis() + "-" + lastId.incrementAndGet());
    }

    private V2TIMMessage(int elemType, String msgID) {
        this.elemType = elemType;
        this.msgID = msgID;
    }

    /** This message as reader sees it. */
    V2TIMMessage viewFor(String reader) {
        V2TIMMessage view = new V2TIMMessage(elemType, msgID);
        view.sender = sender;
        view.receiver = receiver;
        view.groupID = groupID;
        view.self = reader.equals(sender);
        view.userID = groupID != null ? null : view.self ? receiver : sender;
        view.timestamp = timestamp;
        view.status = status;
        view.seq = seq;
        view.textElem = textElem;
        view.customElem = customElem;
        view.imageElem = imageElem == null || view.self ? imageElem : imageElem.withoutPath();
        view.faceElem = faceElem;
        view.groupTipsElem = groupTipsElem;
        return view;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMFileElem getFileElem() {
        return null;
    }

    public V2TIMFaceElem getFaceElem() {
        return faceElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMGroupTipsElem getGroupTipsElem() {
        return groupTipsElem;
    }

    public String getSender() {
        return sender;
    }

    /** No profiles are kept, so the sender's nickname is empty. */
    public String getNickName() {
        return "";
    }

    public String getFaceUrl() {
        return "";
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    public int getStatus() {
        return status;
    }
}

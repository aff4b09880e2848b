/*
 * Stand-in for the Tencent IM SDK (not served, native; its core talks to Tencent's servers): an
 * in-process IM. Every login in this process shares one store, the "server": messages in sending
 * order, each user's unread counts and deleted conversations, group members (whoever sends to the
 * group or is added) and the messages that arrived while their reader was logged out, which reach
 * the listeners at that reader's next login. One user is logged in at a time; a test logs in as
 * another user to play the peer. Callbacks and listeners run on the main thread after the call
 * returns, and the store is only touched there.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_FILE = 6004;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

    static final List<V2TIMMessage> messages = new ArrayList<>();
    static final Map<String, Set<String>> groupMembers = new HashMap<>();
    /** reader -> conversation id -> unread count */
    static final Map<String, Map<String, Integer>> unread = new HashMap<>();
    /** reader -> conversation id -> last seq deleted */
    static final Map<String, Map<String, Long>> deletedUpTo = new HashMap<>();
    /** reader -> messages not yet delivered to their listeners */
    static final Map<String, List<V2TIMMessage>> offline = new HashMap<>();
    static long lastSeq;
    static File uploadFolder = new File(System.getProperty("java.io.tmpdir"), "im-uploads");
    static String loginUser;

    private V2TIMSDKListener sdkListener;
    private V2TIMGroupListener groupListener;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    /** Connects at once: the SDK listener hears onConnecting and onConnectSuccess. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        uploadFolder = new File(context.getCacheDir(), "im-uploads");
        sdkListener = listener;
        post(() -> {
            if (sdkListener != null) {
                sdkListener.onConnecting();
                sdkListener.onConnectSuccess();
            }
        });
        return true;
    }

    /**
     * Any non-blank signature is taken. After the login the conversation listener hears the sync,
     * and the messages that came while the user was away reach the message listeners.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        post(() -> {
            if (userID == null || userID.trim().isEmpty() || userSig == null || userSig.trim().isEmpty()) {
                callback.onError(ERR_INVALID_PARAMETERS, "userID and userSig are required");
                return;
            }
            loginUser = userID;
            callback.onSuccess();
            V2TIMConversationListener listener = conversationManager.listener;
            if (listener != null) {
                listener.onSyncServerStart();
            }
            List<V2TIMMessage> missed = offline.remove(userID);
            if (missed != null) {
                for (V2TIMMessage message : missed) {
                    messageManager.notifyNewMessage(message.viewFor(userID));
                }
            }
            if (listener != null) {
                listener.onSyncServerFinish();
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        post(() -> {
            loginUser = null;
            callback.onSuccess();
        });
    }

    public void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    /**
     * The server-side call that adds userID to a group, made by the app's own server (here the API
     * replacement) as opUserID: the members get an invite tips message, and a logged-in member's
     * group listener hears onMemberInvited.
     */
    public static void addGroupMember(String groupID, String opUserID, String userID) {
        post(() -> {
            if (!members(groupID).add(userID)) {
                return;
            }
            V2TIMGroupMemberInfo op = new V2TIMGroupMemberInfo(opUserID);
            List<V2TIMGroupMemberInfo> added = Collections.singletonList(new V2TIMGroupMemberInfo(userID));
            V2TIMMessage tips = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS);
            tips.groupTipsElem = new V2TIMGroupTipsElem(V2TIMGroupTipsElem.V2TIM_GROUP_TIPS_TYPE_INVITE, op, added);
            tips.sender = opUserID;
            tips.groupID = groupID;
            tips.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            store(tips, false);
            if (loginUser != null && members(groupID).contains(loginUser) && instance.groupListener != null) {
                instance.groupListener.onMemberInvited(groupID, op, added);
            }
        });
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static Set<String> members(String groupID) {
        return groupMembers.computeIfAbsent(groupID, id -> new HashSet<>());
    }

    static String conversationID(V2TIMMessage message, String reader) {
        if (message.groupID != null) {
            return "group_" + message.groupID;
        }
        return "c2c_" + (reader.equals(message.sender) ? message.receiver : message.sender);
    }

    static boolean visible(V2TIMMessage message, String reader) {
        boolean party = reader.equals(message.sender) || (message.groupID != null
                ? members(message.groupID).contains(reader) : reader.equals(message.receiver));
        Long deleted = deletedUpTo.getOrDefault(reader, Collections.emptyMap()).get(conversationID(message, reader));
        return party && (deleted == null || message.seq > deleted);
    }

    static Map<String, Integer> unreadOf(String reader) {
        return unread.computeIfAbsent(reader, id -> new HashMap<>());
    }

    /** The reader's conversations, the one with the newest message first. */
    static List<V2TIMConversation> conversations(String reader) {
        Map<String, V2TIMMessage> last = new LinkedHashMap<>();
        for (V2TIMMessage message : messages) {
            if (visible(message, reader)) {
                String id = conversationID(message, reader);
                last.remove(id);
                last.put(id, message);
            }
        }
        List<V2TIMConversation> list = new ArrayList<>();
        for (Map.Entry<String, V2TIMMessage> entry : last.entrySet()) {
            int count = unreadOf(reader).getOrDefault(entry.getKey(), 0);
            list.add(0, new V2TIMConversation(entry.getKey(), entry.getValue().viewFor(reader), count));
        }
        return list;
    }

    /** Up to count messages of a conversation older than seq, newest first. */
    static List<V2TIMMessage> history(String reader, String conversationID, int count, long beforeSeq) {
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && page.size() < count; i--) {
            V2TIMMessage message = messages.get(i);
            if (message.seq < beforeSeq && visible(message, reader) && conversationID(message, reader).equals(conversationID)) {
                page.add(message.viewFor(reader));
            }
        }
        return page;
    }

    /** Tells the logged-in user's conversation listener that a conversation is new or changed. */
    static void conversationChanged(String conversationID) {
        V2TIMConversationListener listener = conversationManager.listener;
        if (listener == null || loginUser == null) {
            return;
        }
        for (V2TIMConversation conversation : conversations(loginUser)) {
            if (conversation.getConversationID().equals(conversationID)) {
                List<V2TIMConversation> changed = Collections.singletonList(conversation);
                if (history(loginUser, conversationID, 2, Long.MAX_VALUE).size() == 1) {
                    listener.onNewConversation(changed);
                } else {
                    listener.onConversationChanged(changed);
                }
                return;
            }
        }
    }

    /**
     * Stores a sent message (unless it is for online users only) and hands it to each reader: the
     * logged-in one at once, the others at their next login.
     */
    static void store(V2TIMMessage message, boolean onlineUserOnly) {
        message.seq = ++lastSeq;
        message.timestamp = System.currentTimeMillis() / 1000;
        if (!onlineUserOnly) {
            messages.add(message);
        }
        Set<String> readers = new HashSet<>(message.groupID != null
                ? members(message.groupID) : Collections.singleton(message.receiver));
        readers.remove(message.sender);
        for (String reader : readers) {
            if (reader.equals(loginUser)) {
                messageManager.notifyNewMessage(message.viewFor(reader));
            } else if (!onlineUserOnly) {
                offline.computeIfAbsent(reader, id -> new ArrayList<>()).add(message);
            }
            if (!onlineUserOnly) {
                unreadOf(reader).merge(conversationID(message, reader), 1, Integer::sum);
            }
        }
        if (loginUser != null && !onlineUserOnly && (readers.contains(loginUser) || loginUser.equals(message.sender))) {
            conversationChanged(conversationID(message, loginUser));
        }
    }
}

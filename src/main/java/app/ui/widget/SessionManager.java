/*
 * Keeps one chat adapter per conversation and feeds incoming instant messages into the matching
 * one. Companion.getInstance creates the shared instance on first use, and its constructor
 * registers a message listener with the SDK's message manager. getOrCreateSession and findSession
 * search the sessions list, restricted to adapters whose self id equals the current user's id, and
 * append a new adapter when nothing matches. findSession appends one only if the app's
 * conversation manager knows the conversation.
 */
package app.ui.widget;

import com.aldalix.onlineclassroom.App;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.classroom.data.ConversationM;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SessionManager {
    public static SessionManager instance;
    public static final Companion Companion = new Companion(null);
    /**
     * Sessions are only ever added here and never removed, so they live as long as the manager.
     */
    public final List sessions = new ArrayList<>();
    /**
     * Only new-message events are handled; read receipts and revocations are ignored.
     */
    public V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvC2CReadReceipt(List p0) {
        }

        @Override
        public void onRecvMessageRevoked(String p0) {
        }

        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (msg == null) {
                return;
            }
            // A message with no matching session and no known conversation is dropped.
            ChatRecyclerViewAdapter session = SessionManager.this.findSession(msg.getUserID(), msg.getGroupID());
            if (session == null) {
                return;
            }
            // Event 4 is reported before the message is inserted at index 0 and event 5 after it.
            // Both pass mask 4, so the message holder argument is null.
            EventHandler.DefaultImpls.onEventHappen(session, 4, session, null, 4, null);
            session.add(0, msg);
            EventHandler.DefaultImpls.onEventHappen(session, 5, session, null, 4, null);
        }
    };

    public SessionManager() {
        // Registration happens once per instance, when Companion.getInstance first creates the
        // shared instance.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
    }

    public static final SessionManager getInstance() {
        return instance;
    }

    public static final void setInstance(SessionManager sessionManager) {
        SessionManager.instance = sessionManager;
    }

    public final ChatRecyclerViewAdapter getOrCreateSession(ConversationM v) {
        // Comparing each adapter's self id with this one skips sessions that belong to other
        // users.
        String selfId = App.Companion.getCurrentUser().getUserId();
        ChatRecyclerViewAdapter session = null;
        for (Object element : this.sessions) {
            ChatRecyclerViewAdapter candidate = (ChatRecyclerViewAdapter) element;
            if (!Intrinsics.areEqual(candidate.getSelfId(), selfId)) {
                continue;
            }
            String conversationId = v.getConversationId();
            String groupId = v.getGroupId();
            String userId = v.getUserId();
            boolean matches = false;
            // Match by group id first, then by user id, then by conversation id
            if (groupId != null && !StringsKt.isBlank(groupId)) {
                // The first non-blank id in the order group, user, conversation decides the
                // comparison. A conversation with all three ids blank matches nothing and gets a
                // new adapter on every call.
                matches = Intrinsics.areEqual(groupId, candidate.getConversation().getGroupId());
            } else if (userId != null && !StringsKt.isBlank(userId)) {
                matches = Intrinsics.areEqual(userId, candidate.getConversation().getUserId());
            } else if (conversationId != null && !StringsKt.isBlank(conversationId)) {
                matches = Intrinsics.areEqual(conversationId, candidate.getConversation().getConversationId());
            }
            if (matches) {
                session = candidate;
                break;
            }
        }
        if (session == null) {
            // The new adapter is appended so later lookups find it.
            session = new ChatRecyclerViewAdapter(v);
            this.sessions.add(session);
        }
        return session;
    }

    public final ChatRecyclerViewAdapter findSession(String userId, String groupId) {
        String selfId = App.Companion.getCurrentUser().getUserId();
        ChatRecyclerViewAdapter session = null;
        for (Object element : this.sessions) {
            ChatRecyclerViewAdapter candidate = (ChatRecyclerViewAdapter) element;
            if (!Intrinsics.areEqual(candidate.getSelfId(), selfId)) {
                continue;
            }
            boolean matches = false;
            // Uses the same order as getOrCreateSession but has no conversation-id fallback; only
            // the message's user and group ids are available.
            if (groupId != null && !StringsKt.isBlank(groupId)) {
                matches = Intrinsics.areEqual(groupId, candidate.getConversation().getGroupId());
            } else if (userId != null && !StringsKt.isBlank(userId)) {
                matches = Intrinsics.areEqual(userId, candidate.getConversation().getUserId());
            }
            if (matches) {
                session = candidate;
                break;
            }
        }
        if (session == null) {
            // When no session exists, the conversation is looked up by group id first and then by
            // user id. If neither is known, null is returned and nothing is added.
            ConversationM conversation = App.Companion.getConversationManager().findByGroupId(groupId);
            if (conversation == null) {
                conversation = App.Companion.getConversationManager().findByUserId(userId);
            }
            if (conversation != null) {
                session = new ChatRecyclerViewAdapter(conversation);
                this.sessions.add(session);
            }
        }
        return session;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SessionManager getInstance() {
            SessionManager sessionManager = SessionManager.getInstance();
            // Created lazily on the first call and stored, so later calls return the same object.
            if (sessionManager == null) {
                sessionManager = new SessionManager();
                SessionManager.setInstance(sessionManager);
            }
            return sessionManager;
        }

        public Companion() {
        }
    }
}

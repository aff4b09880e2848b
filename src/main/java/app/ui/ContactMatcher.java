/*
 * One-argument predicate that findOrCreateFragment uses to spot the chat fragment already open for
 * a given conversation.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.classroom.data.ConversationM;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactMatcher extends Lambda implements Function1 {
    public final ConversationM $conversation;

    public ContactMatcher(ConversationM conversationM) {
        super(1);
        this.$conversation = conversationM;
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Fragment) o);
    }

    public final Boolean invoke(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "it");
        BaseChatFragment chatFragment;
        // Answers TRUE only for a TopChatFragment whose chat type is non-null and equal to the
        // conversation's user id. Intrinsics.areEqual compares with equals, so equal values held
        // in different objects still match.
        if ((fragment instanceof TopChatFragment) && (chatFragment = (TopChatFragment) fragment).getChatType() != null && Intrinsics.areEqual(chatFragment.getChatType(), this.$conversation.getUserId())) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}

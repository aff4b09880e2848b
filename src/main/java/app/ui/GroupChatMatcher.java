/*
 * Predicate used by findOrCreateChat. It is true only for a TopChatFragment whose getChatType() is
 * non-null and equals the captured conversation's getUserId(). Any other fragment, or a chat with
 * a null type, gives false.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import app.classroom.data.ConversationM;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GroupChatMatcher extends Lambda<Boolean> implements Function1<Fragment, Boolean> {
    public final ConversationM conversation;

    public GroupChatMatcher(ConversationM conversation) {
        super(1);
        this.conversation = conversation;
    }

    @Override
    public final Boolean invoke(Fragment it) {
        boolean z;
        BaseChatFragment chat;
        if (it instanceof TopChatFragment && (chat = (TopChatFragment) it).getChatType() != null
                && Intrinsics.areEqual(chat.getChatType(), this.conversation.getUserId())) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}

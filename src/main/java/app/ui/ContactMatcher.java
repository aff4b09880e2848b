package app.ui;

import androidx.fragment.app.Fragment;

import app.classroom.data.ConversationM;

import u5.Function1;

import app.collections.Intrinsics;
import app.collections.Lambda;

public final class ContactMatcher extends Lambda implements Function1 {
    public final ConversationM $conversation;

    public ContactMatcher(ConversationM conversationM) {
        super(1);
        this.$conversation = conversationM;
    }

    @Override
    public Object c(Object o) {
        return invoke((Fragment) o);
    }

    public final Boolean invoke(Fragment fragment) {
        Intrinsics.e(fragment, "it");
        BaseChatFragment chatFragment;
        if ((fragment instanceof TopChatFragment) && (chatFragment = (TopChatFragment) fragment).getChatType() != null && Intrinsics.a(chatFragment.getChatType(), this.$conversation.getUserId())) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}

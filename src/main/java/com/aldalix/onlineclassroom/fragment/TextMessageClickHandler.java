/*
 * Adapts a two-argument Kotlin function to text-message clicks: invoke casts its arguments to the
 * adapter and view holder and forwards them through ClassroomChatFragment.onTextMessageClick to
 * showTextMessage.
 */
package com.aldalix.onlineclassroom.fragment;

import adapter.ChatMessageViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import app.ui.widget.ChatRecyclerViewAdapter;

public final class TextMessageClickHandler extends Lambda implements Function2 {
    public final ClassroomChatFragment fragment;

    @Override
    public Object invoke(Object adapter, Object holder) {
        handleClick((ChatRecyclerViewAdapter)adapter, (ChatMessageViewHolder)holder);
        return Unit.INSTANCE;
    }

    public final void handleClick(ChatRecyclerViewAdapter adapter, ChatMessageViewHolder holder) {
        ClassroomChatFragment.onTextMessageClick(fragment, adapter, holder);
    }

    public TextMessageClickHandler(ClassroomChatFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}

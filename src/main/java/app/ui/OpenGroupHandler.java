/*
 * Callback taking a group id and name that opens that group's chat on the given conversation tab
 * through openGroupChat, discarding the returned chat.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OpenGroupHandler extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final ConversationTabFragment conversationTab;

    public OpenGroupHandler(ConversationTabFragment conversationTab) {
        super(2);
        this.conversationTab = conversationTab;
    }

    @Override
    public Unit invoke(String groupId, String groupName) {
        handle(groupId, groupName);
        return Unit.INSTANCE;
    }

    public final void handle(String groupId, String groupName) {
        conversationTab.openGroupChat(groupId, groupName);
    }
}

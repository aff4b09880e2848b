/*
 * Shows the conversations from the app's conversation manager in a list with a search box. Tapping
 * an item opens the conversation in the second navigator, reusing an existing chat fragment when
 * one matches. A long press offers a delete menu. Once the view exists, the fragment observes the
 * conversation list, cancels notification id 1, and reopens the manager's current conversation.
 */
package app.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.ConversationListBinding;
import app.classroom.data.ConversationM;
import app.ui.widget.ConversationListAdapter;
import app.util.TextViewKt;

import com.aldalix.base.TolerantLinearLayoutManager;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MainActivity;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ConversationListFragment extends LayoutFragment {
    private static final String TAG = "ConvListFragment";

    public static final Companion companion = new Companion();

    public static final class Companion { }

    /**
     * Assigned in onViewCreated; it stays null before that, which openConversation allows for.
     */
    public ConversationListBinding binding;

    public ConversationListFragment() {
        super(R.layout.fragment_conversations);
    }

    /**
     * The tip shows when the list is null or empty. A null list is replaced by CollectionsKt.emptyList() and never
     * passed to the adapter as-is.
     */
    public static final void showConversations(ConversationListBinding ui,
                                               ConversationListAdapter adapter,
                                               List<ConversationM> conversations) {
        View tip = ui.emptyTips;
        boolean isNotEmpty = conversations != null && !conversations.isEmpty();
        tip.setVisibility(isNotEmpty ? View.GONE : View.VISIBLE);
        adapter.setItems(conversations == null ? CollectionsKt.emptyList() : conversations);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        final ConversationListBinding ui = ConversationListBinding.bind(view);
        binding = ui;
        // orientation and reverse layout keep their default values
        ui.list.setLayoutManager(new TolerantLinearLayoutManager(getContext(), 0, false, 6, null));
        ConversationListAdapter adapter = new ConversationListAdapter();
        ui.list.setAdapter(adapter);
        // On each edit, text that is blank after trimming (for example "  ") selects the
        // empty-list tip, and any other text selects the not-found tip. The untrimmed text is
        // passed to search.
        TextViewKt.watchText(ui.edtSearch, it -> {
            int tipResId = StringsKt.isBlank(StringsKt.trim(it).toString())
                    ? R.string.conversation_list_is_empty
                    : R.string.conversation_not_found;
            ui.emptyTips.setText(tipResId);
            App.Companion.getConversationManager().search(it);
            return Unit.INSTANCE;
        });
        // The boolean returned by openConversation is ignored here.
        adapter.setOnItemClick((data, itemUI) -> {
            ConversationListFragment.this.openConversation(data);
            return Unit.INSTANCE;
        });
        // The popup is anchored to the pressed item's root view.
        adapter.setOnItemLongClick((data, itemUI) -> {
            PopupMenu popup = new PopupMenu(itemUI.getRoot().getContext(), itemUI.getRoot());
            popup.getMenuInflater().inflate(R.menu.conversation_list_item_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {
                // Only the delete entry does anything.
                if (item.getItemId() == R.id.menu_item_delete_conversation) {
                    App.Companion.getConversationManager().deleteConversation(data);
                }
                // Returning true marks every menu click as handled, including unmatched ones.
                return true;
            });
            popup.setOnDismissListener(it -> { });
            popup.show();
            return Unit.INSTANCE;
        });
        // The observer is bound to the view lifecycle, so updates stop once the view is destroyed.
        // Each update refreshes both the tip and the adapter items.
        App.Companion.getConversationManager().getConversations().observe(getViewLifecycleOwner(), convs -> showConversations(ui, adapter, (List<ConversationM>) convs));
        // Runs on each view creation.
        clearNotification();
        // Runs on each view creation, after the observer is registered.
        openCurrentConversation();
    }

    /**
     * Cancels notification id 1 only when getMainActivity returns a context whose notification
     * service is a NotificationManager. Otherwise it does nothing.
     */
    public final void clearNotification() {
        Object service = null;
        Context context = getMainActivity();
        if (context != null) {
            service = context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        NotificationManager nm = null;
        if (service instanceof NotificationManager) {
            nm = (NotificationManager) service;
        }
        if (nm != null) {
            nm.cancel(1);
        }
    }

    /**
     * Searches the second navigator's fragments for a TopChatFragment that matches the
     * conversation. A match means getChatTitle equals the conversation id, getChatType equals the
     * user id, or getChatId equals the group id, with null fields never matching. The first match
     * in manager order wins. If nothing matches, a new TopChatFragment is created.
     */
    public final TopChatFragment findOrCreateFragment(ConversationM conv) {
        FragmentStackNavigator navHost = getSecondNavigator();
        FragmentManager manager = navHost != null ? navHost.getManager() : null;
        Iterable<Fragment> fragments = manager != null ? manager.getFragments() : null;
        // With no navigator or manager, the empty list forces a new fragment.
        if (fragments == null) {
            fragments = CollectionsKt.emptyList();
        }
        Function1 matcher = it -> {
            if (it instanceof TopChatFragment) {
                TopChatFragment chat = (TopChatFragment)it;
                return (chat.getChatTitle() != null && Intrinsics.areEqual(chat.getChatTitle(), conv.getConversationId()))
                        || (chat.getChatType() != null && Intrinsics.areEqual(chat.getChatType(), conv.getUserId()))
                        || (chat.getChatId() != null && Intrinsics.areEqual(chat.getChatId(), conv.getGroupId()));
            }
            return false;
        };
        Object o;
        Iterator iterator = fragments.iterator();

        // Loops until the matcher accepts an element, or leaves o as null when the iterator runs
        // out.
        do {
            if (!iterator.hasNext()) {
                o = null;
                break;
            }

            o = iterator.next();
        } while(!(Boolean)matcher.invoke(o));

        Fragment fragment = (Fragment)o;
        TopChatFragment chat = null;
        if (fragment instanceof TopChatFragment) {
            chat = (TopChatFragment) fragment;
        }
        if (chat == null) {
            chat = new TopChatFragment();
        }
        // Both a reused fragment and a new one receive the conversation.
        chat.updateConversation(conv);
        return chat;
    }

    /**
     * Returns false with no side effects when there is no second navigator. Otherwise it replaces
     * that navigator's stack with the chat fragment, shows the second pane, and records the
     * conversation as current.
     */
    public final boolean openConversation(ConversationM conv) {
        FragmentStackNavigator navHost = getSecondNavigator();
        if (navHost== null) {
            return false;
        }
        navHost.replaceStack(findOrCreateFragment(conv));
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            Integer width = null;
            // The width stays null when there is no binding. Before layout, getWidth returns 0.
            if (binding != null && binding.infoZone != null) {
                width = binding.infoZone.getWidth();
            }
            mainActivity.showSecondFragment(width);
        }
        App.Companion.getConversationManager().setCurrentConversation(conv);
        return true;
    }

    /**
     * Looks up the conversation by group id first and falls back to the user id only when that
     * finds nothing. If both lookups fail, the method returns false.
     */
    public final boolean openConversationById(String uid, String groupId) {
        ConversationM conversation = App.Companion.getConversationManager().findByGroupId(groupId);
        if (conversation == null) {
            conversation = App.Companion.getConversationManager().findByUserId(uid);
        }
        if (conversation == null) {
            return false;
        }
        return openConversation(conversation);
    }

    /**
     * Reads the current conversation's user and group ids, passing null for each when there is no
     * current conversation.
     */
    public final void openCurrentConversation() {
        openConversationById(
            App.Companion.getConversationManager().getCurrentConversation().getValue() != null ? ((ConversationM) App.Companion.getConversationManager().getCurrentConversation().getValue()).getUserId() : null,
            App.Companion.getConversationManager().getCurrentConversation().getValue() != null ? ((ConversationM) App.Companion.getConversationManager().getCurrentConversation().getValue()).getGroupId() : null
        );
    }

}

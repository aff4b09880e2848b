/*
 * Contact detail screen that can open a chat with the shown contact. A lazily built
 * ContactInfoFragment presenter binds the views and holds the contact's user id, and its two
 * buttons call back into startSession and acceptSession through StartSessionAction and
 * AcceptSessionAction. Both paths look the id up as a conversation, switch the host activity to
 * tab 1, place a chat fragment on the nav host and reveal the second pane. acceptSession also
 * selects the conversation and asks the chat to create a temporary classroom. findOrCreateFragment
 * decides which TopChatFragment instance is shown.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.classroom.data.ConversationM;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MainActivity;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class ContactDetailFragment2 extends ToolbarFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Lazy, so the presenter and its callbacks are built once, on the first getPresenter call,
     * which may come from search or getSessionId before onViewCreated.
     */
    public final Lazy presenter$delegate = LazyKt.lazy(new ContactInfoFactory(this));

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Creates the presenter and wires its two action buttons back to this fragment.
    static final class ContactInfoFactory extends Lambda implements Function0 {
        final ContactDetailFragment2 fragment;

        ContactInfoFactory(ContactDetailFragment2 contactDetailFragment2) {
            super(0);
            this.fragment = contactDetailFragment2;
        }

        @Override
        public final ContactInfoFragment invoke() {
            ContactInfoFragment contactInfoFragment = new ContactInfoFragment(this.fragment);
            ContactDetailFragment2 contactDetailFragment2 = this.fragment;
            // The message button maps to startSession and the temporary-classroom button to
            // acceptSession; both callbacks hold this same fragment.
            contactInfoFragment.setMessageCallback(new StartSessionAction(contactDetailFragment2));
            contactInfoFragment.setTempClassroomCallback(new AcceptSessionAction(contactDetailFragment2));
            return contactInfoFragment;
        }
    }

    public ContactDetailFragment2() {
        super(R.layout.fragment_contact_detail);
    }

    public final ContactInfoFragment getPresenter() {
        return (ContactInfoFragment) this.presenter$delegate.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("TopContactDetail", "onViewCreated");
        super.onViewCreated(view, bundle);
        // The user id the presenter holds, set through search, is what getSessionId later returns
        // to the session actions.
        getPresenter().bindViews(view, bundle);
    }

    /**
     * Opens the contact's chat as the whole nav stack. The guards for no id, no context, no view
     * and no nav host return silently; only a missing conversation shows a toast, saying the
     * session can't be started because the other party is not a contact.
     */
    public final void startSession() {
        String sessionId = getSessionId();
        if (sessionId != null) {
            Context context = getContext();
            if (context != null) {
                ConversationM conversation = App.Companion.getInstance().findConversation(sessionId);
                if (conversation == null) {
                    ToastHelper.showShortToast(context, "无法发起会话, 对方不是你的联系人。", null);
                    return;
                }
                View view = getView();
                if (view != null) {
                    // The fragment's current width is read before the stack changes and handed to
                    // showSecondFragment for the pane reveal.
                    int width = view.getWidth();
                    FragmentStackNavigator navHost = getNavHost();
                    if (navHost != null) {
                        MainActivity hostActivity = getHostActivity();
                        if (hostActivity != null) {
                            hostActivity.setCurrentTab(1);
                        }
                        // replaceStack swaps the whole stack for the chat, whereas acceptSession
                        // pushes the chat on top of the current stack.
                        navHost.replaceStack(findOrCreateFragment(conversation));
                        MainActivity paneHost = getHostActivity();
                        if (paneHost != null) {
                            paneHost.showSecondFragment(width);
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same guard chain as startSession, but it also marks the conversation as selected
     * in App, keeps the current stack by pushing the chat, and at the end triggers temporary
     * classroom creation on the chat's presenter.
     */
    public final void acceptSession() {
        String sessionId = getSessionId();
        if (sessionId != null) {
            Context context = getContext();
            if (context != null) {
                ConversationM conversation = App.Companion.getInstance().findConversation(sessionId);
                if (conversation == null) {
                    ToastHelper.showShortToast(context, "无法发起会话, 对方不是你的联系人。", null);
                    return;
                }
                View view = getView();
                if (view != null) {
                    int width = view.getWidth();
                    FragmentStackNavigator navHost = getNavHost();
                    if (navHost != null) {
                        // The selection changes only after every guard has passed, so a failed
                        // attempt leaves the current selection as it was.
                        App.Companion.getInstance().selectConversation(conversation);
                        MainActivity hostActivity = getHostActivity();
                        if (hostActivity != null) {
                            hostActivity.setCurrentTab(1);
                        }
                        BaseChatFragment findOrCreateFragment = findOrCreateFragment(conversation);
                        navHost.pushFragment(findOrCreateFragment);
                        MainActivity paneHost = getHostActivity();
                        if (paneHost != null) {
                            paneHost.showSecondFragment(width);
                        }
                        // Runs last, on the same fragment instance that was pushed, whether it was
                        // reused or newly created.
                        findOrCreateFragment.getPresenter().onClickCreateTempClassroom();
                    }
                }
            }
        }
    }

    /**
     * A null id here makes both startSession and acceptSession do nothing.
     */
    public final String getSessionId() {
        return getPresenter().getUserId();
    }

    /**
     * Sets the contact to show by handing the id to the presenter.
     */
    public final void search(String str) {
        Intrinsics.checkNotNullParameter(str, "v");
        getPresenter().setUserId(str);
    }

    // Reuses the chat already open for this contact, else an idle chat fragment, else a new one.
    public final TopChatFragment findOrCreateFragment(ConversationM conversationM) {
        // Searches every fragment in the nav host's manager; with no nav host or no manager the
        // list is empty, and a new TopChatFragment results.
        FragmentStackNavigator navHost = getNavHost();
        FragmentManager manager;
        Iterable list;
        if (navHost != null && (manager = navHost.getManager()) != null) {
            list = manager.getFragments();
        } else {
            list = null;
        }
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // Two passes run over the same list: first for a fragment whose chat type equals the
        // conversation's user id, then for any non-visible TopChatFragment. Example: with a
        // visible chat for another contact and one hidden chat, the first pass finds nothing, and
        // the hidden one is reused and retargeted.
        Function1 matcher = new ContactMatcher(conversationM);
        Function1 idleFilter = ActiveChatFilter.INSTANCE;
        Iterator matchIterator = list.iterator();
        Object matching;
        while (true) {
            if (!matchIterator.hasNext()) {
                matching = null;
                break;
            }
            matching = matchIterator.next();
            if ((Boolean) matcher.invoke(matching)) {
                break;
            }
        }
        // The matcher only accepts a TopChatFragment, so any match it finds survives this cast.
        TopChatFragment topChatFragment = matching instanceof TopChatFragment ? (TopChatFragment) matching : null;
        if (topChatFragment == null) {
            Iterator idleIterator = list.iterator();
            Object idle;
            while (true) {
                if (!idleIterator.hasNext()) {
                    idle = null;
                    break;
                }
                idle = idleIterator.next();
                if ((Boolean) idleFilter.invoke(idle)) {
                    break;
                }
            }
            TopChatFragment idleFragment = idle instanceof TopChatFragment ? (TopChatFragment) idle : null;
            // A reused fragment is not reset here; updateConversation below points whichever
            // instance was chosen at the new conversation.
            topChatFragment = idleFragment == null ? new TopChatFragment() : idleFragment;
        }
        topChatFragment.updateConversation(conversationM);
        return topChatFragment;
    }
}

/*
 * Hosts the conversation list, whose view and lifecycle are handed to a ChatPage presenter built
 * lazily on first use. The presenter gets two callbacks: OpenGroupHandler routes to openGroupChat,
 * and PopGroupHandler routes to openAndPopGroupChat. Opening a group asks the app's conversation
 * manager for the conversation and picks a TopChatFragment with findOrCreateChat. That fragment
 * becomes the only entry of the navigation host's stack, then the activity tab switches, the
 * second pane is shown and the conversation is marked current.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.classroom.data.ConversationM;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.activity.MainActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConversationTabFragment extends ToolbarFragment {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Built once, on the first getPresenter call, with both group callbacks attached before it is
    * returned, so every presenter method sees them.
    */
   public final Lazy presenter$delegate;

   public ConversationTabFragment() {
      super();
      this.presenter$delegate = LazyKt.lazy(new Function0<ChatPage>() {
         @Override
         public final ChatPage invoke() {
            ChatPage page = new ChatPage(ConversationTabFragment.this);
            page.setClassCallback(new OpenGroupHandler(ConversationTabFragment.this));
            page.setTempClassCallback(new PopGroupHandler(ConversationTabFragment.this));
            return page;
         }
      });
   }

   @Override
   public void onResume() {
      this.getPresenter().onResume();
      super.onResume();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.getPresenter().afterViewCreated(view, savedInstanceState);
   }

   // Reuses the chat already open for this conversation, else any chat not yet popped, else a new one.
   public final TopChatFragment findOrCreateChat(ConversationM conversation) {
      // With no host or manager the search list is empty, so both scans find nothing and a new
      // TopChatFragment is made.
      FragmentStackNavigator host = this.getNavHost();
      FragmentManager manager;
      Iterable fragments;
      if (host != null && (manager = host.getManager()) != null) {
         fragments = manager.getFragments();
      } else {
         fragments = null;
      }
      if (fragments == null) {
         fragments = CollectionsKt.emptyList();
      }

      Function1 chatMatched = new GroupChatMatcher(conversation);
      Function1 nonPopped = NonPoppedChatMatcher.INSTANCE;
      Object matched = null;
      for (Object fragment : fragments) {
         // Example: given a visible TopChatFragment P and a hidden TopChatFragment Q, neither
         // matching the conversation, this scan finds nothing. The scan below then returns Q,
         // which is reused for the new conversation.
         if ((Boolean)chatMatched.invoke(fragment)) {
            matched = fragment;
            break;
         }
      }

      TopChatFragment chat;
      if (matched instanceof TopChatFragment) {
         chat = (TopChatFragment)matched;
      } else {
         chat = null;
      }

      if (chat == null) {
         Object unpopped = null;
         for (Object fragment : fragments) {
            if ((Boolean)nonPopped.invoke(fragment)) {
               unpopped = fragment;
               break;
            }
         }

         TopChatFragment reused = null;
         if (unpopped instanceof TopChatFragment) {
            reused = (TopChatFragment)unpopped;
         }

         if (reused == null) {
            chat = new TopChatFragment();
         } else {
            chat = reused;
         }
      }

      // Every path, whether the fragment was matched, reused or newly created, gets the new
      // conversation set here.
      chat.updateConversation(conversation);
      return chat;
   }

   public final ChatPage getPresenter() {
      return (ChatPage)this.presenter$delegate.getValue();
   }

   public final TopChatFragment openGroupChat(String groupId, String groupName) {
      App.AppCompanion app = App.Companion;
      // The conversation is opened before the view check, so the manager opens it even when this
      // method returns null.
      ConversationM groupConversation = app.getConversationManager().openGroupConversation(groupId, groupName);
      View view = this.getView();
      TopChatFragment chat = null;
      if (view != null) {
         // Width is read before the stack changes and is passed to showSecondFragment.
         int width = view.getWidth();
         FragmentStackNavigator host = this.getNavHost();
         if (host == null) {
            return null;
         }

         chat = findOrCreateChat(groupConversation);
         // Replaces the whole stack with the chosen chat, then switches tab, shows the second pane
         // and finally makes the conversation current. A null host activity skips only the tab and
         // pane steps.
         host.replaceStack(chat);
         MainActivity activity = this.getHostActivity();
         if (activity != null) {
            activity.setCurrentTab(1);
         }

         MainActivity activity1 = this.getHostActivity();
         if (activity1 != null) {
            activity1.showSecondFragment(width);
         }

         app.getConversationManager().setCurrentConversation(groupConversation);
      }

      return chat;
   }

   public final void openAndPopGroupChat(String groupId, String groupName) {
      // Only when a chat was opened does it go on to start creating a temporary classroom through
      // that chat's presenter. A null chat or presenter does nothing more.
      BaseChatFragment chat = this.openGroupChat(groupId, groupName);
      if (chat != null) {
         ChatFragment presenter = chat.getPresenter();
         if (presenter != null) {
            presenter.onClickCreateTempClassroom();
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      // The view comes from the presenter rather than from a layout given to the constructor.
      return this.getPresenter().createView(inflater, group);
   }

   @Override
   public void onDestroy() {
      this.getPresenter().onDestroy();
      super.onDestroy();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.getPresenter().onDestroyView();
   }

   @Override
   public void onPause() {
      // The presenter has no pause step.
      super.onPause();
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}

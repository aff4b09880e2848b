/*
 * A chat fragment that keeps the app's current conversation in step with navigation events. It
 * acts only while the activity's current tab fragment is the conversation fragment.
 */
package app.ui;

import android.util.Log;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.activity.MainActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TopChatFragment extends BaseChatFragment {
   public static final TopChatFragment.Companion Companion = new TopChatFragment.Companion((DefaultConstructorMarker)null);

   /**
    * On entering, clears the selection if it is this chat's conversation and hides the second
    * pane. Does nothing without a host activity or while another tab is current.
    */
   @Override
   public void onNavEnter() {
      Log.d("TopChatFragment", "onPop");
      MainActivity activity = this.getHostActivity();
      if (activity == null) {
         return;
      }
      if (Intrinsics.areEqual(activity.getTabNavigator().getCurrentFragment(), activity.getConversationFragment())) {
         App.Companion.getConversationManager().clearSelectedIf(this.getPresenter().getConversation());
         MainActivity activity1 = this.getHostActivity();
         if (activity1 != null) {
            activity1.hideSecondFragment();
         }
      }

   }

   /**
    * On exiting, marks this chat's conversation as current, again only when the conversation tab
    * is the current one.
    */
   @Override
   public void onNavExit() {
      Log.d("TopChatFragment", "onPush");
      MainActivity activity = this.getHostActivity();
      if (activity == null) {
         return;
      }
      if (Intrinsics.areEqual(activity.getTabNavigator().getCurrentFragment(), activity.getConversationFragment())) {
         App.Companion.getConversationManager().setCurrentConversation(this.getPresenter().getConversation());
      }

   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}

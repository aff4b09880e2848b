/*
 * Success callback for the account-password login. In order, it saves the returned user info
 * through setUserInfo, starts a self-info fetch on the same view model, and marks loginStatus
 * resolved. invoke casts the state to Resolved, so a state of another kind throws.
 */
package app.classroom3;

import android.util.Log;

import app.account.UserLoginTask;
import app.animation.JobState;
import app.classroom.data.UserInfo;
import app.util.ConsumerExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class LoginAccountSuccessHandler extends Lambda implements Function2 {

   public final String tag;

   public final UserViewModel viewModel;

   public LoginAccountSuccessHandler(String tag, UserViewModel viewModel) {
      super(2);
      this.tag = tag;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object task, Object state) {
      this.invokeResolved((UserLoginTask)task, (JobState.Resolved)state);
      return Unit.INSTANCE;
   }

   public final void invokeResolved(UserLoginTask it, JobState.Resolved state) {
      Log.d("UserGVM", this.tag + " Resolved");
      UserViewModel.setUserInfo(this.viewModel, UserInfo.copy$default(it.getUserInfo(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null));
      // The fetch takes its token and user id from App's member view model, not from the info
      // saved above. It reports through selfInfoState rather than loginStatus.
      this.viewModel.fetchSelfUserInfo();
      // loginStatus is set only after both the save and the fetch call have returned.
      ConsumerExtensionsKt.bindDescriptor(UserViewModel.loginStatusOf(this.viewModel), new JobState.Resolved((String)null, (String)null, 3, (DefaultConstructorMarker)null));
   }
}

/*
 * Success callback for the self-info fetch. invoke casts its arguments to the task and a Resolved
 * state. The callback saves the task's user info through UserViewModel.setUserInfo, which stamps
 * the current user type and persists it, and then marks selfInfoState resolved.
 */
package app.classroom3;

import android.util.Log;

import app.account.UserInfoTask;
import app.animation.JobState;
import app.classroom.data.UserInfo;
import app.util.ConsumerExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class FetchSelfInfoSuccessHandler extends Lambda implements Function2 {

   public final String tag;

   public final UserViewModel viewModel;

   public FetchSelfInfoSuccessHandler(String tag, UserViewModel viewModel) {
      super(2);
      this.tag = tag;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object task, Object state) {
      this.invokeResolved((UserInfoTask)task, (JobState.Resolved)state);
      return Unit.INSTANCE;
   }

   public final void invokeResolved(UserInfoTask it, JobState.Resolved state) {
      Log.d("UserGVM", this.tag + " Resolved");
      UserInfo.copy$default(it.getUserInfo(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null).setUserType(this.viewModel.getUserTypeOrInvalid());
      // saveUserInfo sets the type from getUserTypeOrInvalid on whatever it receives before it
      // binds and writes it, so the stored info carries that type.
      UserViewModel.setUserInfo(this.viewModel, UserInfo.copy$default(it.getUserInfo(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null));
      // The state changes only after saveUserInfo has set the userInfo field and written the file,
      // so an observer reacting to Resolved finds the new info already saved.
      ConsumerExtensionsKt.bindDescriptor(UserViewModel.selfInfoStateOf(this.viewModel), new JobState.Resolved((String)null, (String)null, 3, (DefaultConstructorMarker)null));
   }
}

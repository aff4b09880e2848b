/*
 * Finish callback for the account-password login. It logs and sets the view model's
 * accountLoginRequest back to null. That field is the guard in loginWithUserTypeAccountPassword,
 * so until this runs, another account login call starts no task.
 */
package app.classroom3;

import android.util.Log;

import app.account.UserLoginTask;
import app.animation.JobState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoginAccountFinishHandler extends Lambda implements Function2 {

   public final String tag;

   public final UserViewModel viewModel;

   public LoginAccountFinishHandler(String tag, UserViewModel viewModel) {
      super(2);
      this.tag = tag;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object task, Object state) {
      this.invokeFinish((UserLoginTask)task, (JobState)state);
      return Unit.INSTANCE;
   }

   public final void invokeFinish(UserLoginTask it, JobState state) {
      Log.d("UserGVM", this.tag + " Finish");
      UserViewModel.setAccountLoginRequest(this.viewModel, (UserLoginTask)null);
   }
}

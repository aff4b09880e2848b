/*
 * Failure callback for the account-password login. It logs the fatal state with the caller's tag
 * and writes it into the view model's loginStatus, the value getLoginStatus exposes. It leaves
 * accountLoginRequest alone; LoginAccountFinishHandler clears it.
 */
package app.classroom3;

import android.util.Log;

import app.account.UserLoginTask;
import app.animation.JobState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoginAccountFailureHandler extends Lambda implements Function2 {

   public final String tag;

   public final UserViewModel viewModel;

   public LoginAccountFailureHandler(String tag, UserViewModel viewModel) {
      super(2);
      this.tag = tag;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object task, Object state) {
      this.invokeFailure((UserLoginTask)task, (JobState.Fatal)state);
      return Unit.INSTANCE;
   }

   public final void invokeFailure(UserLoginTask task, JobState.Fatal it) {
      Log.d("UserGVM", this.tag + " " + it);
      UserViewModel.loginStatusOf(this.viewModel).updateValue(it);
   }
}

/*
 * Failure callback for the student phone login. It logs the state under the caller's tag and
 * writes it into loginStatus. Unlike the account failure handler, it casts the state only to
 * JobState, so a state of any kind is accepted and passed on.
 */
package app.classroom3;

import android.util.Log;

import app.account.LoginFlow;
import app.animation.JobState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoginStudentFailureHandler extends Lambda implements Function2 {

   public final String tag;

   public final UserViewModel viewModel;

   public LoginStudentFailureHandler(String tag, UserViewModel viewModel) {
      super(2);
      this.tag = tag;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object flow, Object state) {
      this.invokeFailure((LoginFlow)flow, (JobState)state);
      return Unit.INSTANCE;
   }

   public final void invokeFailure(LoginFlow flow, JobState it) {
      Log.d("UserGVM", this.tag + " " + it);
      UserViewModel.loginStatusOf(this.viewModel).updateValue(it);
   }
}

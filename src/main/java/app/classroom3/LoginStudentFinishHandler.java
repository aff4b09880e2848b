/*
 * Finish callback for the student phone login. It logs and clears the view model's loginRequest.
 * loginWithStudentPhone starts a new LoginFlow only while that field is null, so this reset is
 * what lets the next student login begin.
 */
package app.classroom3;

import android.util.Log;

import app.account.LoginFlow;
import app.animation.JobState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LoginStudentFinishHandler extends Lambda implements Function2 {

   public final String tag;

   public final UserViewModel viewModel;

   public LoginStudentFinishHandler(String tag, UserViewModel viewModel) {
      super(2);
      this.tag = tag;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object flow, Object state) {
      this.invokeFinish((LoginFlow)flow, (JobState)state);
      return Unit.INSTANCE;
   }

   public final void invokeFinish(LoginFlow it, JobState state) {
      Log.d("UserGVM", this.tag + " Finish");
      UserViewModel.setLoginRequest(this.viewModel, (LoginFlow)null);
   }
}

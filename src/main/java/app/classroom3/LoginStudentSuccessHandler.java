/*
 * Success callback for the student phone login. It stores the flow's student as the current user
 * and saves the flow's student list. It then starts a self-info fetch and finally marks
 * loginStatus resolved.
 */
package app.classroom3;

import android.util.Log;

import app.account.LoginFlow;
import app.animation.JobState;
import app.classroom.data.UserInfo;
import app.util.ConsumerExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class LoginStudentSuccessHandler extends Lambda implements Function2 {

   public final String tag;

   public final UserViewModel viewModel;

   public LoginStudentSuccessHandler(String tag, UserViewModel viewModel) {
      super(2);
      this.tag = tag;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object flow, Object state) {
      this.invokeResolved((LoginFlow)flow, (JobState.Resolved)state);
      return Unit.INSTANCE;
   }

   public final void invokeResolved(LoginFlow it, JobState.Resolved state) {
      Log.d("UserGVM", this.tag + " Resolved");
      // The user info comes from getStudent, while getStudents feeds the list saved on the next
      // line; both writes go to files in app-private storage.
      UserViewModel.setUserInfo(this.viewModel, UserInfo.copy$default(it.getStudent(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null));
      UserViewModel.setStudents(this.viewModel, it.getStudents());
      // The order matches the account success path: save first, then fetch, then resolve
      // loginStatus.
      this.viewModel.fetchSelfUserInfo();
      ConsumerExtensionsKt.bindDescriptor(UserViewModel.loginStatusOf(this.viewModel), new JobState.Resolved((String)null, (String)null, 3, (DefaultConstructorMarker)null));
   }
}

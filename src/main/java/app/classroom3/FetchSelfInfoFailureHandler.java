/*
 * Failure callback for the self-info fetch. It logs the fatal state under the caller's tag and
 * writes that state into the view model's selfInfoState, which getSelfInfoState exposes. invoke
 * casts its arguments to the task and a Fatal state, so a state of any other kind throws
 * ClassCastException.
 */
package app.classroom3;

import android.util.Log;

import app.account.UserInfoTask;
import app.animation.JobState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FetchSelfInfoFailureHandler extends Lambda implements Function2 {

   public final String tag;

   public final UserViewModel viewModel;

   public FetchSelfInfoFailureHandler(String tag, UserViewModel viewModel) {
      super(2);
      this.tag = tag;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object task, Object state) {
      this.invokeFailure((UserInfoTask)task, (JobState.Fatal)state);
      return Unit.INSTANCE;
   }

   public final void invokeFailure(UserInfoTask task, JobState.Fatal it) {
      Log.d("UserGVM", this.tag + " " + it);
      UserViewModel.selfInfoStateOf(this.viewModel).updateValue(it);
   }
}

/*
 * Login-flow callback for the Resolved state. It shows a short login_succeed toast on the host
 * activity, then navigates to the home screen.
 */
package app.facescan;

import app.animation.JobState;
import app.classroom.AppNavigator;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginSuccessHandler extends Lambda implements Function1 {
    private final PhonePwdLoginFragment fragment;

    LoginSuccessHandler(PhonePwdLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onSucceeded(JobState.Resolved state) {
        ToastHelper.showShortResToast(fragment.getHostActivity(), R.string.login_succeed, null);
        // The toast is raised before leaving the screen; both steps use the same host activity.
        AppNavigator.gotoHome(fragment.getHostActivity());
    }

    @Override
    public Object invoke(Object obj) {
        onSucceeded((JobState.Resolved) obj);
        return Unit.INSTANCE;
    }
}

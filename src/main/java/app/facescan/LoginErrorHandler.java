/*
 * Login-flow callback for the Fatal state. It hands the state to showResultResId, together with
 * the host activity and the login_failed string resource, for display to the user.
 */
package app.facescan;

import app.animation.JobState;
import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoginErrorHandler extends Lambda implements Function1 {
    private final PhonePwdLoginFragment fragment;

    LoginErrorHandler(PhonePwdLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onStandby(JobState.Fatal state) {
        AppUtilsKt.showResultResId(state, fragment.getHostActivity(), R.string.login_failed);
    }

    @Override
    public Object invoke(Object obj) {
        onStandby((JobState.Fatal) obj);
        return Unit.INSTANCE;
    }
}

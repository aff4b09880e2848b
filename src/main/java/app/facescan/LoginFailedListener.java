/*
 * Login-flow callback for the Rejected state. It writes the rejection message into the tips text
 * view, then shows the result through showResultResId with the login_failed string, as
 * LoginErrorHandler does for Fatal.
 */
package app.facescan;

import android.widget.TextView;

import app.animation.JobState;
import app.binding.PhonePasswordLoginBinding;
import app.display.AppUtilsKt;
import app.util.TextViewKt;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginFailedListener extends Lambda implements Function1 {
    public final PhonePasswordLoginBinding ui;
    public final PhonePwdLoginFragment fragment;

    public LoginFailedListener(PhonePasswordLoginBinding ui, PhonePwdLoginFragment fragment) {
        super(1);
        this.ui = ui;
        this.fragment = fragment;
    }

    public final void onRejected(JobState.Rejected state) {
        TextView view = ui.txtTips;
        // txtTips may be null in the binding, so the message is written only when the view exists.
        // The result display runs either way.
        if (view != null) {
            TextViewKt.setTextString(view, state.getMessage());
        }
        AppUtilsKt.showResultResId(state, fragment.getHostActivity(), R.string.login_failed);
    }

    @Override
    public Object invoke(Object obj) {
        onRejected((JobState.Rejected) obj);
        return Unit.INSTANCE;
    }
}

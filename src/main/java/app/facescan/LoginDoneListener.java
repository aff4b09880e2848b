/*
 * Final callback of the login flow binding, taking any JobState. It hides the progress indicator
 * that LoadingStartedListener showed.
 */
package app.facescan;

import app.animation.JobState;
import app.binding.PhonePasswordLoginBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginDoneListener extends Lambda implements Function1 {
    public final PhonePasswordLoginBinding ui;

    public LoginDoneListener(PhonePasswordLoginBinding ui) {
        super(1);
        this.ui = ui;
    }

    public final void onDone(JobState state) {
        // 8 is View.GONE, so the hidden indicator takes no layout space.
        ui.progressCircular.setVisibility(8);
    }

    @Override
    public Object invoke(Object obj) {
        onDone((JobState) obj);
        return Unit.INSTANCE;
    }
}

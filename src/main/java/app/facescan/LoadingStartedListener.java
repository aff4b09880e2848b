/*
 * Login-flow callback for the Processing state. It makes the circular progress indicator visible
 * while a phone-and-password login job is running.
 */
package app.facescan;

import app.animation.JobState;
import app.binding.PhonePasswordLoginBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadingStartedListener extends Lambda implements Function1 {
    public final PhonePasswordLoginBinding ui;

    public LoadingStartedListener(PhonePasswordLoginBinding ui) {
        super(1);
        this.ui = ui;
    }

    public final void onProcessing(JobState.Processing state) {
        // 0 is View.VISIBLE; LoginDoneListener sets the indicator back to GONE when the job
        // finishes.
        ui.progressCircular.setVisibility(0);
    }

    @Override
    public Object invoke(Object obj) {
        onProcessing((JobState.Processing) obj);
        return Unit.INSTANCE;
    }
}

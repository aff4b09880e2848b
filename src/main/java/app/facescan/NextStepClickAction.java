/*
 * Singleton click handler for the Next button in ChangePhoneFragment. It ignores the clicked view
 * and asks the shared repository to submit the phone change, whose progress and result arrive on
 * the change-phone flow.
 */
package app.facescan;

import android.view.View;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NextStepClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public static final NextStepClickAction INSTANCE = new NextStepClickAction();

    public NextStepClickAction() {
        super(1);
    }

    @Override
    public Unit invoke(View view) {
        onClick(view);
        return Unit.INSTANCE;
    }

    public final void onClick(View it) {
        App.Companion.getRepository().submitChangePhone();
    }
}

/*
 * Called with a set-default save job and its fatal state, and shows the set-default-failed message
 * through AppUtilsKt.showResultResId. There is no spinner check, so each fatal save is reported.
 */
package app.ui;

import app.account.ReceivingAddressSaveJob;
import app.animation.JobState;
import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment2$setDefault$fatal extends Lambda implements Function2 {
    public final AddressListFragment2 fragment;

    public AddressListFragment2$setDefault$fatal(AddressListFragment2 fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object job, Object state) {
        invoke((ReceivingAddressSaveJob)job, (JobState.Fatal)state);
        return Unit.INSTANCE;
    }

    public final void invoke(ReceivingAddressSaveJob saveJob, JobState.Fatal it) {
        // The save job argument is not read, so one message covers every address.
        AppUtilsKt.showResultResId((JobState)it, fragment.getContext(), R.string.fail_to_set_default_delivery_address);
    }

}

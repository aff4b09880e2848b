/*
 * Confirms a successful set-default save with a short toast. The list is not edited here, and
 * neither the job nor the result argument is read.
 */
package app.ui;

import app.account.ReceivingAddressSaveJob;
import app.animation.JobState;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment2$setDefault$resolved extends Lambda implements Function2 {
    public final AddressListFragment2 fragment;

    public AddressListFragment2$setDefault$resolved(AddressListFragment2 fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object job, Object state) {
        invoke((ReceivingAddressSaveJob)job, (JobState.Resolved)state);
        return Unit.INSTANCE;
    }

    public final void invoke(ReceivingAddressSaveJob it, JobState.Resolved result) {
        // getContext() may be null after the fragment detaches. It is passed to ToastHelper
        // without a check.
        ToastHelper.showShortResToast(fragment.getContext(), R.string.success_to_set_default_delivery_address, null);
    }

}

/*
 * Confirms a successful delete with a short toast. The list is not edited here, and neither the
 * task nor the result argument is read.
 */
package app.ui;

import app.account.DeleteAddressTask;
import app.animation.JobState;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment2$remove$resolved extends Lambda implements Function2 {
    public final AddressListFragment2 fragment;

    public AddressListFragment2$remove$resolved(AddressListFragment2 fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object job, Object result1) {
        invoke((DeleteAddressTask)job, (JobState.Resolved)result1);
        return Unit.INSTANCE;
    }

    public final void invoke(DeleteAddressTask it, JobState.Resolved result) {
        // getContext() may be null after the fragment detaches. It is passed to ToastHelper
        // without a check.
        ToastHelper.showShortResToast(fragment.getContext(), R.string.success_to_remove_delivery_address, null);
    }

}

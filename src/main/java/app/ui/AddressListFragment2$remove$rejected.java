/*
 * Shows the remove-failed message when a delete job is rejected. The rejected state and the
 * fragment's Context go to AppUtilsKt.showResultResId.
 */
package app.ui;

import app.account.DeleteAddressTask;
import app.animation.JobState;
import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment2$remove$rejected extends Lambda implements Function2 {
    public final AddressListFragment2 fragment;

    public AddressListFragment2$remove$rejected(AddressListFragment2 fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object job, Object state) {
        invoke((DeleteAddressTask)job, (JobState.Rejected)state);
        return Unit.INSTANCE;
    }

    public final void invoke(DeleteAddressTask task, JobState.Rejected it) {
        // Uses the same message as the fatal handler and has no spinner check, so the user sees it
        // for each rejected delete.
        AppUtilsKt.showResultResId((JobState)it, fragment.getContext(), R.string.fail_to_remove_delivery_address);
    }

}

/*
 * Called with a delete job and its fatal state, and shows the remove-failed message through
 * AppUtilsKt.showResultResId. It has no spinner check, unlike the fetch handlers, so every fatal
 * delete is reported.
 */
package app.ui;

import app.account.DeleteAddressTask;
import app.animation.JobState;
import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment2$remove$fatal extends Lambda implements Function2 {
    public final AddressListFragment2 fragment;

    public AddressListFragment2$remove$fatal(AddressListFragment2 fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object job, Object state) {
        invoke((DeleteAddressTask)job, (JobState.Fatal)state);
        return Unit.INSTANCE;
    }

    public final void invoke(DeleteAddressTask task, JobState.Fatal it) {
        // The task argument is not read, so one message covers every address.
        AppUtilsKt.showResultResId((JobState)it, fragment.getContext(), R.string.fail_to_remove_delivery_address);
    }
}

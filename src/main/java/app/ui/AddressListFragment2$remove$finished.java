/*
 * Runs when a delete job reaches its end state and drops that job from the fragment's addresses
 * list. That list holds the hubs whose listeners onDestroyView clears.
 */
package app.ui;

import app.account.DeleteAddressTask;
import app.animation.JobState;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment2$remove$finished extends Lambda implements Function2 {
    public final AddressListFragment2 fragment;

    public AddressListFragment2$remove$finished(AddressListFragment2 fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object job, Object state) {
        invoke((DeleteAddressTask)job, (JobState)state);
        return Unit.INSTANCE;
    }

    // Stops tracking the job once it has finished
    public final void invoke(DeleteAddressTask job, JobState state) {
        // removeAll with the isJob predicate removes every entry equal to this job, so any copies
        // of it go in one call.
        CollectionsKt.removeAll(fragment.addresses, new AddressListFragment2$remove$finished$isJob(job));
    }

}

/*
 * Predicate used to pick one set-default save job out of the hubs the fragment is tracking.
 */
package app.ui;

import app.account.ReceivingAddressSaveJob;
import app.animation.ResultHub;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment2$setDefault$finished$isJob extends Lambda implements Function1 {
    public final ReceivingAddressSaveJob job;

    public AddressListFragment2$setDefault$finished$isJob(ReceivingAddressSaveJob job) {
        super(1);
        this.job = job;
    }

    @Override
    public Object invoke(Object item) {
        return invoke((ResultHub)item);
    }

    public final Boolean invoke(ResultHub it) {
        // Intrinsics.areEqual is an equals that tolerates null. An entry matches when
        // job.equals(it) holds, or when both are null.
        return Intrinsics.areEqual(job, it);
    }

}

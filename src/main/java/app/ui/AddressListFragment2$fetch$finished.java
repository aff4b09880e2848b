/*
 * Runs when the delivery-address fetch is done, whatever the result, and turns off the
 * pull-to-refresh spinner.
 */
package app.ui;

import app.animation.JobState;
import app.binding.DeliveryAddressListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment2$fetch$finished extends Lambda implements Function1 {
    public final DeliveryAddressListBinding ui;

    public AddressListFragment2$fetch$finished(DeliveryAddressListBinding ui) {
        super(1);
        this.ui = ui;
    }

    @Override
    public Object invoke(Object state) {
        invoke((JobState) state);
        return Unit.INSTANCE;
    }

    public final void invoke(JobState it) {
        // The other fetch handlers read isRefreshing to decide whether to report. If this ran
        // before them, their messages would be suppressed.
        ui.refresher.setRefreshing(false);
    }

}

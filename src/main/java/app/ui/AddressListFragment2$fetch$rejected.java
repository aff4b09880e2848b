/*
 * Handles a rejected delivery-address fetch the same way the fatal handler does. It passes the
 * rejected state, the fragment's Context and the failed-to-get message to
 * AppUtilsKt.showResultResId.
 */
package app.ui;

import app.animation.JobState;
import app.binding.DeliveryAddressListBinding;
import app.display.AppUtilsKt;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment2$fetch$rejected extends Lambda implements Function1 {
    public final DeliveryAddressListBinding ui;
    public final AddressListFragment2 fragment;

    public AddressListFragment2$fetch$rejected(DeliveryAddressListBinding ui, AddressListFragment2 fragment) {
        super(1);
        this.ui = ui;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object state) {
        invoke((JobState.Rejected)state);
        return Unit.INSTANCE;
    }

    public final void invoke(JobState.Rejected it) {
        // Only fetches the user pulled for are reported. The spinner is not turned off here; the
        // done handler does that.
        if (ui.refresher.isRefreshing()) {
            AppUtilsKt.showResultResId((JobState)it, fragment.getContext(), R.string.failed_to_get_delivery_address);
        }

    }

}

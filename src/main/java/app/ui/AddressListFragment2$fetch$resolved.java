/*
 * Reports a successful delivery-address fetch with a short toast. The refreshed list does not pass
 * through here. It reaches the screen through the view model's address-list observer in the
 * fragment.
 */
package app.ui;

import app.animation.JobState;
import app.binding.DeliveryAddressListBinding;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddressListFragment2$fetch$resolved extends Lambda implements Function1 {
    public final DeliveryAddressListBinding ui;
    public final AddressListFragment2 fragment;

    public AddressListFragment2$fetch$resolved(DeliveryAddressListBinding ui, AddressListFragment2 fragment) {
        super(1);
        this.ui = ui;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object state) {
        invoke((JobState.Resolved)state);
        return Unit.INSTANCE;
    }

    public final void invoke(JobState.Resolved it) {
        // Only report when the user pulled to refresh
        if (ui.refresher.isRefreshing()) {
            // The resolved state is not read, so every success shows the same fixed string.
            // getContext() can be null once the fragment is detached, and it is passed on
            // unchecked.
            ToastHelper.showShortResToast(fragment.getContext(), R.string.success_to_refresh, null);
        }

    }

}

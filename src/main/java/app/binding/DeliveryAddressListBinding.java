/*
 * Binds the fragment_delivery_address_list layout to typed fields: two add-address buttons, a back
 * button, a RecyclerView, a SwipeRefreshLayout, labels and bar views, all under a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind checks 11 children in a fixed
 * order, every one required, and either returns a complete instance or throws a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class DeliveryAddressListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button btnAddDeliveryAddress1;
    public final Button btnAddDeliveryAddress2;
    public final ImageButton btnBack;
    /**
     * list and refresher are found by separate id lookups; bind does not check how they are nested
     * in the layout.
     */
    public final RecyclerView list;
    public final SwipeRefreshLayout refresher;
    public final View statusBar;
    public final View topBarBottomLine;
    public final TextView txtHowToAddAddress;
    public final TextView txtTitle;
    public final TextView txtYourAddressIsEmpty;
    public final View zoneTopBar;

    /**
     * Assigns each argument as given; only bind guarantees that none is null.
     */
    public DeliveryAddressListBinding(
            final ConstraintLayout root,
            final Button btnAddDeliveryAddress1,
            final Button btnAddDeliveryAddress2,
            final ImageButton btnBack,
            final RecyclerView list,
            final SwipeRefreshLayout refresher,
            final View statusBar,
            final View topBarBottomLine,
            final TextView txtHowToAddAddress,
            final TextView txtTitle,
            final TextView txtYourAddressIsEmpty,
            final View zoneTopBar) {
        this.root = root;
        this.btnAddDeliveryAddress1 = btnAddDeliveryAddress1;
        this.btnAddDeliveryAddress2 = btnAddDeliveryAddress2;
        this.btnBack = btnBack;
        this.list = list;
        this.refresher = refresher;
        this.statusBar = statusBar;
        this.topBarBottomLine = topBarBottomLine;
        this.txtHowToAddAddress = txtHowToAddAddress;
        this.txtTitle = txtTitle;
        this.txtYourAddressIsEmpty = txtYourAddressIsEmpty;
        this.zoneTopBar = zoneTopBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DeliveryAddressListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with the parent but not attached, so the parent only supplies layout
        // parameters. A true attachToParent with a null parent throws at addView.
        final View root = inflater.inflate(R.layout.fragment_delivery_address_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryAddressListBinding bind(@NonNull View rootView) {

        // Declared before the labeled block so the failure path after it can still read the last
        // id tried.
        int id;
        // id is updated before each lookup so the code after this block can report which one
        // failed. For example, if only btn_add_delivery_address_2 is absent, the first lookup
        // succeeds, id becomes R.id.btn_add_delivery_address_2, and the break skips every later
        // lookup.
        missingId: {
            id = R.id.btn_add_delivery_address_1;
            Button btnAddDeliveryAddress1 = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDeliveryAddress1 == null) {
                break missingId;
            }

            id = R.id.btn_add_delivery_address_2;
            Button btnAddDeliveryAddress2 = ViewBindings.findChildViewById(rootView, id);
            if (btnAddDeliveryAddress2 == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.list;
            // The assignment casts the found view to RecyclerView, so a view of another class
            // under R.id.list throws ClassCastException instead of being reported as missing.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresher;
            SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
            if (refresher == null) {
                break missingId;
            }

            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.top_bar_bottom_line;
            View topBarBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (topBarBottomLine == null) {
                break missingId;
            }

            id = R.id.txt_how_to_add_address;
            TextView txtHowToAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtHowToAddAddress == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_your_address_is_empty;
            TextView txtYourAddressIsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (txtYourAddressIsEmpty == null) {
                break missingId;
            }

            id = R.id.zone_top_bar;
            View zoneTopBar = ViewBindings.findChildViewById(rootView, id);
            if (zoneTopBar == null) {
                break missingId;
            }

            // Only reached when all 11 lookups found a view; rootView must be a ConstraintLayout
            // or this cast throws ClassCastException.
            return new DeliveryAddressListBinding(
                (ConstraintLayout) rootView,
                btnAddDeliveryAddress1,
                btnAddDeliveryAddress2,
                btnBack,
                list,
                refresher,
                statusBar,
                topBarBottomLine,
                txtHowToAddAddress,
                txtTitle,
                txtYourAddressIsEmpty,
                zoneTopBar
            );
        }
        // getResourceName gives a package:id/entry name, so the example above produces a message
        // ending in id/btn_add_delivery_address_2.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns an instance with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

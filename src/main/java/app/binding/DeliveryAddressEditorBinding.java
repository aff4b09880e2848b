/*
 * Binds the fragment_delivery_address_editor layout to typed fields for its buttons, text inputs,
 * area code spinner, labels and divider views under a ConstraintLayout root. inflate builds the
 * tree and hands its root to bind. bind looks up 24 children one at a time in a fixed order, and
 * every one is required. It either returns an instance with no null fields or throws a
 * NullPointerException naming the first id it failed to find. The constructor stores whatever it
 * is given, so only instances from bind carry that non-null guarantee.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class DeliveryAddressEditorBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout root;
    /**
     * Fields are public final and set once, so a binding keeps pointing at the same views for its
     * whole lifetime.
     */
    public final Button btnAreaPicker;
    public final ImageButton btnBack;
    public final Button btnConfirm;
    public final Button btnDetailAddress;
    public final Button btnPhone;
    public final Button btnReceiverName;
    public final EditText edtBtnPhone;
    public final EditText edtDetailAddress;
    public final EditText edtReceiverName;
    public final ImageView imgRightArrowBtnAreaPicker;
    public final Spinner spinnerAreaCode;
    /**
     * This field and the other split and line fields are typed as plain View, so a view of any
     * class with that id satisfies the lookup.
     */
    public final View splitBtnDetailAddressBtnCity;
    public final View splitBtnPhoneBottom;
    public final View splitBtnPhoneBtnDetailAddress;
    public final View splitBtnReceiverNameBtnAreaPicker;
    public final View statusBar;
    public final View topBarBottomLine;
    public final TextView txtSubtitleBtnAreaPicker;
    public final TextView txtTitle;
    public final TextView txtTitleBtnAreaPicker;
    public final TextView txtTitleBtnDetailAddress;
    public final TextView txtTitleBtnPhone;
    public final TextView txtTitleBtnReceiverName;
    public final View zoneTopBar;

    /**
     * Stores each argument unchanged with no checks, so a direct caller can pass nulls that bind
     * would have rejected.
     */
    public DeliveryAddressEditorBinding(
            final ConstraintLayout root,
            final Button btnAreaPicker,
            final ImageButton btnBack,
            final Button btnConfirm,
            final Button btnDetailAddress,
            final Button btnPhone,
            final Button btnReceiverName,
            final EditText edtBtnPhone,
            final EditText edtDetailAddress,
            final EditText edtReceiverName,
            final ImageView imgRightArrowBtnAreaPicker,
            final Spinner spinnerAreaCode,
            final View splitBtnDetailAddressBtnCity,
            final View splitBtnPhoneBottom,
            final View splitBtnPhoneBtnDetailAddress,
            final View splitBtnReceiverNameBtnAreaPicker,
            final View statusBar,
            final View topBarBottomLine,
            final TextView txtSubtitleBtnAreaPicker,
            final TextView txtTitle,
            final TextView txtTitleBtnAreaPicker,
            final TextView txtTitleBtnDetailAddress,
            final TextView txtTitleBtnPhone,
            final TextView txtTitleBtnReceiverName,
            final View zoneTopBar) {
        this.root = root;
        this.btnAreaPicker = btnAreaPicker;
        this.btnBack = btnBack;
        this.btnConfirm = btnConfirm;
        this.btnDetailAddress = btnDetailAddress;
        this.btnPhone = btnPhone;
        this.btnReceiverName = btnReceiverName;
        this.edtBtnPhone = edtBtnPhone;
        this.edtDetailAddress = edtDetailAddress;
        this.edtReceiverName = edtReceiverName;
        this.imgRightArrowBtnAreaPicker = imgRightArrowBtnAreaPicker;
        this.spinnerAreaCode = spinnerAreaCode;
        this.splitBtnDetailAddressBtnCity = splitBtnDetailAddressBtnCity;
        this.splitBtnPhoneBottom = splitBtnPhoneBottom;
        this.splitBtnPhoneBtnDetailAddress = splitBtnPhoneBtnDetailAddress;
        this.splitBtnReceiverNameBtnAreaPicker = splitBtnReceiverNameBtnAreaPicker;
        this.statusBar = statusBar;
        this.topBarBottomLine = topBarBottomLine;
        this.txtSubtitleBtnAreaPicker = txtSubtitleBtnAreaPicker;
        this.txtTitle = txtTitle;
        this.txtTitleBtnAreaPicker = txtTitleBtnAreaPicker;
        this.txtTitleBtnDetailAddress = txtTitleBtnDetailAddress;
        this.txtTitleBtnPhone = txtTitleBtnPhone;
        this.txtTitleBtnReceiverName = txtTitleBtnReceiverName;
        this.zoneTopBar = zoneTopBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
     * then called on it.
     */
    @NonNull
    public static DeliveryAddressEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false while still giving the parent lets the parent supply layout parameters
        // without the inflater adding the root. Attaching is done separately below, so bind always
        // receives the layout root rather than the parent.
        final View root = inflater.inflate(R.layout.fragment_delivery_address_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is cast to the type of the variable it is assigned to. A view with the right id
     * but another class therefore throws ClassCastException at that assignment instead of causing
     * a break.
     */
    @NonNull
    public static DeliveryAddressEditorBinding bind(@NonNull View rootView) {

        // Holds the id of the lookup in progress; it is declared outside the labeled block so the
        // error path after it can still read it.
        int id;
        // id is written before every lookup so that a break leaves it holding the id that was not
        // found. For example, if btn_area_picker and btn_back are found but btn_confirm is not,
        // the block exits with id equal to R.id.btn_confirm.
        missingId: {
            id = R.id.btn_area_picker;
            Button btnAreaPicker = ViewBindings.findChildViewById(rootView, id);
            if (btnAreaPicker == null) {
                break missingId;
            }

            // R.id.btn_back is shared with the other bindings. This one demands an ImageButton,
            // while the reset password binding accepts any View, and each search covers only views
            // under rootView.
            id = R.id.btn_back;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_detail_address;
            Button btnDetailAddress = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailAddress == null) {
                break missingId;
            }

            id = R.id.btn_phone;
            Button btnPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnPhone == null) {
                break missingId;
            }

            id = R.id.btn_receiver_name;
            Button btnReceiverName = ViewBindings.findChildViewById(rootView, id);
            if (btnReceiverName == null) {
                break missingId;
            }

            id = R.id.edt_btn_phone;
            EditText edtBtnPhone = ViewBindings.findChildViewById(rootView, id);
            if (edtBtnPhone == null) {
                break missingId;
            }

            id = R.id.edt_detail_address;
            EditText edtDetailAddress = ViewBindings.findChildViewById(rootView, id);
            if (edtDetailAddress == null) {
                break missingId;
            }

            id = R.id.edt_receiver_name;
            EditText edtReceiverName = ViewBindings.findChildViewById(rootView, id);
            if (edtReceiverName == null) {
                break missingId;
            }

            id = R.id.img_right_arrow_btn_area_picker;
            ImageView imgRightArrowBtnAreaPicker = ViewBindings.findChildViewById(rootView, id);
            if (imgRightArrowBtnAreaPicker == null) {
                break missingId;
            }

            id = R.id.spinner_area_code;
            Spinner spinnerAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (spinnerAreaCode == null) {
                break missingId;
            }

            id = R.id.split_btn_detail_address_btn_city;
            View splitBtnDetailAddressBtnCity = ViewBindings.findChildViewById(rootView, id);
            if (splitBtnDetailAddressBtnCity == null) {
                break missingId;
            }

            id = R.id.split_btn_phone_bottom;
            View splitBtnPhoneBottom = ViewBindings.findChildViewById(rootView, id);
            if (splitBtnPhoneBottom == null) {
                break missingId;
            }

            id = R.id.split_btn_phone_btn_detail_address;
            View splitBtnPhoneBtnDetailAddress = ViewBindings.findChildViewById(rootView, id);
            if (splitBtnPhoneBtnDetailAddress == null) {
                break missingId;
            }

            id = R.id.split_btn_receiver_name_btn_area_picker;
            View splitBtnReceiverNameBtnAreaPicker = ViewBindings.findChildViewById(rootView, id);
            if (splitBtnReceiverNameBtnAreaPicker == null) {
                break missingId;
            }

            // status_bar, top_bar_bottom_line, txt_title and zone_top_bar are also required by the
            // delivery address list binding, so both layouts need them for binding to succeed.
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

            id = R.id.txt_subtitle_btn_area_picker;
            TextView txtSubtitleBtnAreaPicker = ViewBindings.findChildViewById(rootView, id);
            if (txtSubtitleBtnAreaPicker == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_title_btn_area_picker;
            TextView txtTitleBtnAreaPicker = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleBtnAreaPicker == null) {
                break missingId;
            }

            id = R.id.txt_title_btn_detail_address;
            TextView txtTitleBtnDetailAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleBtnDetailAddress == null) {
                break missingId;
            }

            id = R.id.txt_title_btn_phone;
            TextView txtTitleBtnPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleBtnPhone == null) {
                break missingId;
            }

            id = R.id.txt_title_btn_receiver_name;
            TextView txtTitleBtnReceiverName = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleBtnReceiverName == null) {
                break missingId;
            }

            // This is the last required lookup. Order matters only for which missing id gets
            // reported when several are absent, since the first failure ends the search.
            id = R.id.zone_top_bar;
            View zoneTopBar = ViewBindings.findChildViewById(rootView, id);
            if (zoneTopBar == null) {
                break missingId;
            }

            // Reached only after all 24 lookups succeed; the cast of rootView throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new DeliveryAddressEditorBinding(
                (ConstraintLayout) rootView,
                btnAreaPicker,
                btnBack,
                btnConfirm,
                btnDetailAddress,
                btnPhone,
                btnReceiverName,
                edtBtnPhone,
                edtDetailAddress,
                edtReceiverName,
                imgRightArrowBtnAreaPicker,
                spinnerAreaCode,
                splitBtnDetailAddressBtnCity,
                splitBtnPhoneBottom,
                splitBtnPhoneBtnDetailAddress,
                splitBtnReceiverNameBtnAreaPicker,
                statusBar,
                topBarBottomLine,
                txtSubtitleBtnAreaPicker,
                txtTitle,
                txtTitleBtnAreaPicker,
                txtTitleBtnDetailAddress,
                txtTitleBtnPhone,
                txtTitleBtnReceiverName,
                zoneTopBar
            );
        }
        // Only reached by a break. getResourceName turns the numeric id into a name of the form
        // package:id/entry, so the btn_confirm example above yields a message ending in
        // id/btn_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

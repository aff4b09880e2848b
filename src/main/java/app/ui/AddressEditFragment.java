/*
 * Builds and runs a delivery-address editor screen around one mutable draft, which is filled from
 * an existing address or left blank. The view is inflated in onCreateView, filled from the draft,
 * and wired to listeners. Text, spinner and area-picker callbacks write trimmed values back into
 * the draft and then recompute the confirm button and, on the done callbacks, the field errors.
 * Confirm hands the draft to the member view model, and the matching job's processing, resolved,
 * rejected and fatal states are observed for the view's lifetime to toggle the button and show
 * toasts. Every update method reads the binding field and returns early while it is null.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.animation.IdName;
import app.animation.JobBindingsKt;
import app.animation.ResultBinder;
import app.animation.JobState;
import app.binding.DeliveryAddressEditorBinding;
import app.display.AppUtilsKt;
import app.model.Area;
import app.model.DeliveryAddress;
import app.model.EditDeliveryAddress;
import app.util.SpinnerKt;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import kotlin.text.StringsKt;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each instance owns exactly one draft for its whole life, so the listeners and any later view
 * recreation all read and write the same object.
 */
public final class AddressEditFragment extends ToolbarFragment {
    /**
     * Shared working copy of the address; the view fields are filled from it and every listener
     * writes back into it, so it always holds the latest trimmed input.
     */
    public final EditDeliveryAddress draft;
    /**
     * Null until onCreateView runs; the update methods and getNavView test it before touching any
     * view.
     */
    public DeliveryAddressEditorBinding binding;
    /**
     * Starts true and is what isSelected reports; nothing in this class changes it.
     */
    public boolean backEnabled = true;

    public AddressEditFragment() {
        // Passing mask 1 makes the two-argument-mask constructor discard its null address, so a
        // no-argument fragment always starts with a blank draft.
        this(null, 1, null);
    }

    /**
     * A null address, or one whose toEditable returns null, falls back to a blank
     * EditDeliveryAddress built with mask 511.
     */
    public AddressEditFragment(DeliveryAddress old) {
        EditDeliveryAddress editable;
        if (old == null || (editable = old.toEditable()) == null) {
            editable = new EditDeliveryAddress(null, null, null, null, null, null, null, false, null, 511, null);
        }
        draft = editable;
    }

    /**
     * Bit 0 of mask means the address was omitted; for example mask 1 turns any passed address
     * into null, while mask 0 keeps it.
     */
    public AddressEditFragment(DeliveryAddress old, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : old);
    }

    /**
     * Shared factory instance; its create call just forwards to the one-argument constructor.
     */
    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final AddressEditFragment create(DeliveryAddress deliveryAddress) {
            return new AddressEditFragment(deliveryAddress);
        }

        /**
         * When bit 0 of mask is set, the address is treated as omitted and create receives null.
         */
        public static /* synthetic */ AddressEditFragment createDefault(Factory factory, DeliveryAddress deliveryAddress, int mask, Object marker) {
            if ((mask & 1) != 0) {
                deliveryAddress = null;
            }
            return factory.create(deliveryAddress);
        }
    }

    /**
     * Answers with backEnabled, so it is true unless that field is changed elsewhere.
     */
    @Override
    public boolean isSelected() {
        return backEnabled;
    }

    /**
     * Returns the editor's own back button instead of looking one up by id; before the view is
     * inflated there is no binding, so it returns null.
     */
    @Override
    public ImageButton getNavView() {
        DeliveryAddressEditorBinding deliveryAddressEditorBinding = binding;
        if (deliveryAddressEditorBinding != null) {
            return deliveryAddressEditorBinding.btnBack;
        }
        return null;
    }


    /**
     * The order of steps matters: binding is stored first so updateRegionText can reach the
     * subtitle, fields are filled from the draft before their watchers are attached, and
     * updateConfirmButton runs last once all draft-driven state is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final DeliveryAddressEditorBinding ui = DeliveryAddressEditorBinding.inflate(inflater, container, false);
        this.binding = ui;
        Intrinsics.checkNotNullExpressionValue(ui, "inflate(\n            inf\u2026       ).also { ui = it }");

        // Shows the draft's region names, or the pick prompt when they are all blank, as soon as
        // the view exists.
        updateRegionText();
        EditText nameEdit = ui.edtReceiverName;
        Intrinsics.checkNotNullExpressionValue(nameEdit, "ui.edtReceiverName");
        TextViewKt.setTextString(nameEdit, draft.getConsignee());
        Spinner areaCodeSpinner = ui.spinnerAreaCode;
        Intrinsics.checkNotNullExpressionValue(areaCodeSpinner, "ui.spinnerAreaCode");
        // Puts the spinner on the draft's area code; the selection listener is only attached
        // further down.
        SpinnerKt.selectValue(areaCodeSpinner, draft.getAreaCode());
        EditText phoneEdit = ui.edtBtnPhone;
        Intrinsics.checkNotNullExpressionValue(phoneEdit, "ui.edtBtnPhone");
        TextViewKt.setTextString(phoneEdit, draft.getMobile());
        EditText addressEdit = ui.edtDetailAddress;
        Intrinsics.checkNotNullExpressionValue(addressEdit, "ui.edtDetailAddress");
        TextViewKt.setTextString(addressEdit, draft.getDetailedAddr());
        Intrinsics.checkNotNullExpressionValue(phoneEdit, "ui.edtBtnPhone");
        // The phone field's maximum length depends on the area code, so it is set here from the
        // draft and set again whenever the spinner changes.
        TextViewKt.setMaxLength(phoneEdit, AppUtilsKt.getPhoneNumberLength(draft.getAreaCode()));

        final class NameTextListener extends Lambda<Unit> implements Function1<String, Unit> {
            NameTextListener() {
                super(1);
            }

            @Override
            public Unit invoke(String string) {
                onNameChanged(string);
                return Unit.INSTANCE;
            }

            public final void onNameChanged(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                EditDeliveryAddress draft = AddressEditFragment.getDraft(AddressEditFragment.this);
                // Only the result of StringsKt.trim is stored. The confirm state is rechecked on every
                // keystroke, but the field error only changes on the done callback.
                draft.setConsignee(StringsKt.trim(it).toString());
                refreshConfirm(AddressEditFragment.this);
            }
        }

        final class NameDoneListener extends Lambda<Unit> implements Function1<View, Unit> {
            NameDoneListener() {
                super(1);
            }

            @Override
            public Unit invoke(View view) {
                onNameDone(view);
                return Unit.INSTANCE;
            }

            public final void onNameDone(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                refreshNameError(AddressEditFragment.this);
            }
        }

        // Name field: each text change stores the trimmed text and rechecks confirm; the IME
        // action clears focus, hides the keyboard and moves focus to the area picker button; the
        // second Function1 given to bindLongClick refreshes the name error.
        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setEditorActionListener(TextViewKt.watchText(nameEdit, new NameTextListener()), new Function1() {
            public void onNameImeAction(TextView it) {
                Intrinsics.checkNotNullParameter(it, "it");
                it.clearFocus();
                EditText editText = ui.edtReceiverName;
                Intrinsics.checkNotNullExpressionValue(editText, "ui.edtReceiverName");
                AppUtilsKt.hideSoftKeyboard(editText);
                ui.btnAreaPicker.requestFocus();
            }

            @Override
            public Object invoke(Object o) {
                onNameImeAction((TextView) o);
                return Unit.INSTANCE;
            }
        }), (Function1) new NameDoneListener()).getOwner();

        final class DetailTextListener extends Lambda<Unit> implements Function1<String, Unit> {
            DetailTextListener() {
                super(1);
            }

            @Override
            public Unit invoke(String string) {
                onDetailChanged(string);
                return Unit.INSTANCE;
            }

            public final void onDetailChanged(String it) {
                Intrinsics.checkNotNullParameter(it, "it");

                EditDeliveryAddress draft = AddressEditFragment.getDraft(AddressEditFragment.this);

                draft.setDetailedAddr(StringsKt.trim(it).toString());
                refreshConfirm(AddressEditFragment.this);
            }
        }

        final class DetailDoneListener extends Lambda<Unit> implements Function1<View, Unit> {
            DetailDoneListener() {
                super(1);
            }

            @Override
            public Unit invoke(View view) {
                onDetailDone(view);
                return Unit.INSTANCE;
            }

            public final void onDetailDone(View it) {
                Intrinsics.checkNotNullParameter(it, "it");

                refreshDetailError(AddressEditFragment.this);
            }
        }

        // Detail address field: text changes store trimmed text and recheck confirm, the IME
        // action moves focus to the phone field without hiding the keyboard, and the done callback
        // refreshes the detail error.
        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setEditorActionListener(TextViewKt.watchText(addressEdit, new DetailTextListener()), new Function1() {
            public void onDetailImeAction(TextView it) {
                Intrinsics.checkNotNullParameter(it, "it");

                it.clearFocus();
                ui.edtBtnPhone.requestFocus();
            }

            @Override
            public Object invoke(Object o) {
                onDetailImeAction((TextView) o);
                return Unit.INSTANCE;
            }
        }), (Function1) new DetailDoneListener()).getOwner();

        final class PhoneTextListener extends Lambda<Unit> implements Function1<String, Unit> {
            PhoneTextListener() {
                super(1);
            }

            @Override
            public Unit invoke(String string) {
                onPhoneChanged(string);
                return Unit.INSTANCE;
            }

            public final void onPhoneChanged(String it) {
                Intrinsics.checkNotNullParameter(it, "it");

                EditDeliveryAddress draft = AddressEditFragment.getDraft(AddressEditFragment.this);
                draft.setMobile(StringsKt.trim(it).toString());
                refreshConfirm(AddressEditFragment.this);
            }
        }

        final class PhoneDoneListener extends Lambda<Unit> implements Function1<View, Unit> {
            PhoneDoneListener() {
                super(1);
            }

            @Override
            public Unit invoke(View view) {
                onPhoneDone(view);
                return Unit.INSTANCE;
            }

            public final void onPhoneDone(View it) {
                Intrinsics.checkNotNullParameter(it, "it");

                refreshPhoneError(AddressEditFragment.this);
            }
        }

        // Phone field: text changes store the trimmed number and recheck confirm, the IME action
        // hides the keyboard and moves focus to the confirm button, and the done callback
        // refreshes the phone error.
        ViewExtensionsKt.bindLongClick(ViewExtensionsKt.setEditorActionListener(TextViewKt.watchText(phoneEdit, new PhoneTextListener()), new Function1() {
            public void onPhoneImeAction(TextView it) {
                Intrinsics.checkNotNullParameter(it, "it");

                it.clearFocus();
                EditText editText = ui.edtBtnPhone;
                Intrinsics.checkNotNullExpressionValue(editText, "ui.edtBtnPhone");
                AppUtilsKt.hideSoftKeyboard(editText);
                ui.btnConfirm.requestFocus();
            }

            @Override
            public Object invoke(Object o) {
                onPhoneImeAction((TextView) o);
                return Unit.INSTANCE;
            }
        }), (Function1) new PhoneDoneListener()).getOwner();

        final class AreaSelectListener extends Lambda<Unit> implements Function1<String, Unit> {
            AreaSelectListener() {
                super(1);
            }

            @Override
            public Unit invoke(String string) {
                onAreaSelected(string);
                return Unit.INSTANCE;
            }

            /**
             * Stores the trimmed area code and then reads it back from the draft to recompute the
             * phone length limit, so the limit and later validity checks use the same value.
             */
            public final void onAreaSelected(String it) {
                Intrinsics.checkNotNullParameter(it, "it");

                EditDeliveryAddress draft = AddressEditFragment.getDraft(AddressEditFragment.this);
                draft.setAreaCode(StringsKt.trim(it).toString());

                EditText editText = ui.edtBtnPhone;
                Intrinsics.checkNotNullExpressionValue(editText, "ui.edtBtnPhone");
                TextViewKt.setMaxLength(editText, AppUtilsKt.getPhoneNumberLength(AddressEditFragment.getDraft(AddressEditFragment.this).getAreaCode()));

                // A new area code can make an already typed number valid or invalid, so confirm
                // visibility is rechecked here as well.
                refreshConfirm(AddressEditFragment.this);
            }
        }

        // From here on spinner selections flow into the draft through AreaSelectListener.
        SpinnerKt.onItemSelected(areaCodeSpinner, new AreaSelectListener());
        Button button = ui.btnAreaPicker;
        Intrinsics.checkNotNullExpressionValue(button, "ui.btnAreaPicker");
        final class AreaPickerClickListener extends Lambda<Unit> implements Function1<View, Unit> {
            AreaPickerClickListener() {
                super(1);
            }

            @Override
            public Unit invoke(View view) {
                onAreaPickerClick(view);
                return Unit.INSTANCE;
            }

            public final void onAreaPickerClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");

                // Does nothing when there is no navigator or its manager is null, so the click is
                // silently ignored before the fragment is attached to one.
                final FragmentStackNavigator navigator = getNavHost();
                if (navigator == null) return;
                final FragmentManager manager = navigator.getManager();
                if (manager == null) return;

                Iterable<Fragment> iterable = manager.getFragments();
                Intrinsics.checkNotNullExpressionValue(iterable, "mgr.fragments");
                // Reuse an area picker that is already on the stack
                Fragment fragment = null;
                Iterator<Fragment> iterator = iterable.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Fragment candidate = iterator.next();
                    if (candidate instanceof AreaPickerFragment) {
                        fragment = candidate;
                        break;
                    }
                }


                // An AreaPickerFragment found in the manager is reused as it is, together with the
                // callback it was first built with; only when none is found is a new picker
                // created with the callback below.
                BaseNavFragment areaPickerFragment = (BaseNavFragment) (fragment != null ? fragment :
                        new AreaPickerFragment(new Function1() {

                            // The loaded list is read by position: item 0 becomes the province,
                            // item 1 the city and item 2 the district. Any missing level gets a
                            // freshly constructed Area, whose adCode and name go into the IdName.
                            // For example, a list of two areas sets province and city from the
                            // list and district from an empty Area.
                            public void onAddressesLoaded(List it) {
                                Intrinsics.checkNotNullParameter(it, "it");
                                Area area0;
                                // An empty list gives a province built from a fresh Area as well,
                                // so the draft always receives three IdName values.
                                if (!it.isEmpty()) {
                                    area0 = (Area) it.get(0);
                                } else {
                                    area0 = new Area(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
                                }
                                EditDeliveryAddress editDeliveryAddress = AddressEditFragment.getDraft(AddressEditFragment.this);
                                editDeliveryAddress.setProvince(new IdName(area0.getAdCode(), area0.getName()));
                                Area area1;
                                if (it.size() > 1) {
                                    area1 = (Area) it.get(1);
                                } else {
                                    area1 = new Area(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
                                }
                                EditDeliveryAddress editDeliveryAddress1 = AddressEditFragment.getDraft(AddressEditFragment.this);
                                editDeliveryAddress1.setCity(new IdName(area1.getAdCode(), area1.getName()));
                                Area area2;
                                if (it.size() > 2) {
                                    area2 = (Area) it.get(2);
                                } else {
                                    area2 = new Area(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
                                }
                                EditDeliveryAddress editDeliveryAddress2 = AddressEditFragment.getDraft(AddressEditFragment.this);
                                editDeliveryAddress2.setDistrict(new IdName(area2.getAdCode(), area2.getName()));
                                // Region text and confirm are refreshed only after all three
                                // levels are set, so neither sees a half-updated region; focus
                                // then moves on to the detail address field.
                                refreshRegionText(AddressEditFragment.this);
                                refreshConfirm(AddressEditFragment.this);
                                ui.edtDetailAddress.requestFocus();
                            }

                            @Override
                            public Object invoke(Object o) {
                                onAddressesLoaded((List) o);
                                return Unit.INSTANCE;
                            }
                        }));

                // The same instance is removed and then pushed, so a reused picker is handed to
                // the navigator in the same way as a new one.
                navigator.removeFragment(areaPickerFragment);
                navigator.pushFragment(areaPickerFragment);
            }

        }

        ViewExtensionsKt.setClickListener(button, new AreaPickerClickListener());

        Button button3 = ui.btnConfirm;
        Intrinsics.checkNotNullExpressionValue(button3, "ui.btnConfirm");
        final class ConfirmClickListener extends Lambda<Unit> implements Function1<View, Unit> {
            ConfirmClickListener() {
                super(1);
            }

            @Override
            public Unit invoke(View view) {
                onConfirmClick(view);
                return Unit.INSTANCE;
            }

            public final void onConfirmClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");

                // Sends the draft object itself to the view model; the outcome arrives through the
                // edit-address job observed below, not through a return value.
                App.Companion.getMemberViewModel().editDeliveryAddress(AddressEditFragment.getDraft(AddressEditFragment.this));
            }
        }
        ViewExtensionsKt.setClickListener(button3, new ConfirmClickListener());

        final class SubmitSuccessListener extends Lambda<Unit> implements Function1<JobState.Resolved, Unit> {
            SubmitSuccessListener() {
                super(1);
            }

            @Override
            public Unit invoke(JobState.Resolved resolved) {
                onSubmitSuccess(resolved);
                return Unit.INSTANCE;
            }

            public final void onSubmitSuccess(JobState.Resolved it) {
                Intrinsics.checkNotNullParameter(it, "it");

                ToastHelper.showShortResToast(getContext(), R.string.success_to_edit_address, null);
            }
        }

        // The job is bound to the view lifecycle owner, so these handlers follow the current view
        // rather than the fragment as a whole.
        ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getMemberViewModel().getEditDeliveryAddressJob(), getViewLifecycleOwner())
                .onProcessing(new Function1() {
                    public final void onSaveStarted(JobState.Processing it) {
                        Intrinsics.checkNotNullParameter(it, "it");

                        // Disabled while the save is processing to block repeated submits; only
                        // the rejected and fatal handlers enable it again, so after a success it
                        // stays disabled.
                        ui.btnConfirm.setEnabled(false);
                    }

                    public Object invoke(Object state) {
                        onSaveStarted((JobState.Processing) state);
                        return Unit.INSTANCE;
                    }
                })
                .onResolved(new SubmitSuccessListener())
                .onRejected(new Function1() {
                    public final void onSaveFailed(JobState.Rejected it) {
                        Intrinsics.checkNotNullParameter(it, "it");

                        // A rejected save enables the button again and shows the job's result
                        // message, using failed_to_edit_address as the fallback resource.
                        ui.btnConfirm.setEnabled(true);
                        AppUtilsKt.showResultResId(it, getContext(), R.string.failed_to_edit_address);
                    }

                    public Object invoke(Object state) {
                        onSaveFailed((JobState.Rejected) state);
                        return Unit.INSTANCE;
                    }
                })
                .onFatal(new Function1() {
                    public final void onSaveError(JobState.Fatal it) {
                        Intrinsics.checkNotNullParameter(it, "it");

                        // Fatal results are treated the same as rejections: the button is enabled
                        // again and the same failure message is shown.
                        ui.btnConfirm.setEnabled(true);
                        AppUtilsKt.showResultResId(it, getContext(), R.string.failed_to_edit_address);
                    }

                    public Object invoke(Object state) {
                        onSaveError((JobState.Fatal) state);
                        return Unit.INSTANCE;
                    }
                }), false, 1, null);

        // Sets the first visibility of confirm from the filled-in draft, since none of the
        // listeners has fired yet.
        updateConfirmButton();
        ConstraintLayout root = ui.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "ui.root");
        return root;
    }

    /**
     * These static helpers let the local listener classes reach the instance update methods
     * through an explicit fragment argument.
     */
    public static final void refreshConfirm(AddressEditFragment fragment) {
        fragment.updateConfirmButton();
    }

    public static final void refreshNameError(AddressEditFragment fragment) {
        fragment.updateNameError();
    }

    public static final void refreshPhoneError(AddressEditFragment fragment) {
        fragment.updatePhoneError();
    }

    public static final void refreshDetailError(AddressEditFragment fragment) {
        fragment.updateDetailError();
    }

    public static final void refreshRegionText(AddressEditFragment fragment) {
        fragment.updateRegionText();
    }



    /**
     * Like the other update methods, this does nothing until the view exists. It shows the error
     * when StringsKt.isBlank holds for the consignee and clears it otherwise.
     */
    public final void updateNameError() {
        DeliveryAddressEditorBinding deliveryAddressEditorBinding = binding;
        if (deliveryAddressEditorBinding == null) {
            return;
        }
        EditText editText = deliveryAddressEditorBinding.edtReceiverName;
        String string = StringsKt.isBlank(draft.getConsignee()) ? getString(R.string.receiver_name_can_not_be_blank) : null;
        editText.setError(string);
    }

    public final void updatePhoneError() {
        DeliveryAddressEditorBinding deliveryAddressEditorBinding = binding;
        if (deliveryAddressEditorBinding == null) {
            return;
        }
        EditText editText = deliveryAddressEditorBinding.edtBtnPhone;
        // The checks run in order: a blank mobile gives phone_cant_be_empty, a non-blank number
        // that isValidPhoneNumber rejects for the current area code gives invalid_phone, and
        // otherwise the error is cleared.
        String string = StringsKt.isBlank(draft.getMobile()) ? getString(R.string.phone_cant_be_empty) : !AppUtilsKt.isValidPhoneNumber(draft.getAreaCode(), draft.getMobile()) ? getString(R.string.invalid_phone) : null;
        editText.setError(string);
    }

    public final void updateDetailError() {
        DeliveryAddressEditorBinding deliveryAddressEditorBinding = binding;
        if (deliveryAddressEditorBinding == null) {
            return;
        }
        EditText editText = deliveryAddressEditorBinding.edtDetailAddress;
        String string = StringsKt.isBlank(draft.getDetailedAddr()) ? getString(R.string.detailed_addr_name_can_not_be_blank) : null;
        editText.setError(string);
    }

    public final void updateConfirmButton() {
        DeliveryAddressEditorBinding deliveryAddressEditorBinding = binding;
        if (deliveryAddressEditorBinding == null) {
            return;
        }
        Button button = deliveryAddressEditorBinding.btnConfirm;
        Intrinsics.checkNotNullExpressionValue(button, "ui.btnConfirm");
        // The confirm button is only shown once receiver name, region, detail address and phone are all valid
        boolean bVisible = !(StringsKt.isBlank(draft.getConsignee()) ||
                StringsKt.isBlank(draft.getProvince().getId()) ||
                StringsKt.isBlank(draft.getDetailedAddr()) ||
                !AppUtilsKt.isValidPhoneNumber(draft.getAreaCode(), draft.getMobile()));
        // An incomplete form hides the button with GONE rather than disabling it, so the enabled
        // flag is left to the save job's handlers.
        int vis = bVisible ? View.VISIBLE : View.GONE;
        button.setVisibility(vis);
    }

    public final void updateRegionText() {
        // The province, city and district names are joined with no separator; for example "A", "B"
        // and "" give "AB". When the binding or subtitle view is missing, the method does nothing.
        String value = draft.getProvince().getName() +
                draft.getCity().getName() +
                draft.getDistrict().getName();
        // When StringsKt.isBlank holds for the joined text, the prompt string is shown instead.
        if (StringsKt.isBlank(value) ) {
            DeliveryAddressEditorBinding deliveryAddressEditorBinding = binding;
            if (deliveryAddressEditorBinding == null || deliveryAddressEditorBinding.txtSubtitleBtnAreaPicker == null) {
                return;
            }
            deliveryAddressEditorBinding.txtSubtitleBtnAreaPicker.setText(R.string.click_to_pick);
        } else {
            DeliveryAddressEditorBinding deliveryAddressEditorBinding2 = binding;
            TextView textView = deliveryAddressEditorBinding2 != null ? deliveryAddressEditorBinding2.txtSubtitleBtnAreaPicker : null;
            if (textView != null) {
                textView.setText(value);
            }
        }
    }

    /**
     * Static accessor that the listener classes use to reach the shared draft.
     */
    public static final EditDeliveryAddress getDraft(AddressEditFragment fragment) {
        return fragment.draft;
    }
}

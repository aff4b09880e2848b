/*
 * Click handler for the reset-password button that checks the phone before leaving. A blank phone
 * gets a please-enter toast, and a phone failing isValidPhoneNumber for the selected area code
 * gets a correct-number toast. Only a valid phone opens the reset-password screen from the host
 * fragment.
 */
package app.facescan;

import android.view.View;

import app.binding.PhonePasswordLoginBinding;
import app.classroom.AppNavigator;
import app.display.AppUtilsKt;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class ResetPwdClick extends Lambda implements Function1 {
    private final PhonePwdLoginFragment fragment;
    private final PhonePasswordLoginBinding ui;

    ResetPwdClick(PhonePwdLoginFragment fragment, PhonePasswordLoginBinding ui) {
        super(1);
        this.fragment = fragment;
        this.ui = ui;
    }

    public final void onClick(View view) {
        // getPhone and getAreaCode read the live widgets rather than the stored form, so the check
        // matches what is on screen even before the state flow updates.
        if (StringsKt.isBlank(fragment.getPhone())) {
            ToastHelper.showShortResToast(fragment.getHostContext(), R.string.pls_enter_phone_number, null);
        } else if (!AppUtilsKt.isValidPhoneNumber(fragment.getAreaCode(), fragment.getPhone())) {
            // The phone field's error for an invalid phone; the field's own error may be stale or
            // null here, as applyState skips the focused field.
            ToastHelper.showShortResToast(fragment.getHostContext(), R.string.pls_enter_correct_phone_number, null);
        } else {
            AppNavigator.gotoResetPassword$default(fragment.getHostFragment(), false, 2, null);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}

/*
 * Checked-change callback for the show-password toggle. It switches the password field's input
 * type between visible and masked text and leaves the field's content and the account untouched.
 */
package app.facescan;

import app.binding.PhonePasswordLoginBinding;

import com.aldalix.view.ToggleImageButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PasswordVisibilityListener extends Lambda implements Function2 {
    public final PhonePasswordLoginBinding ui;

    public PasswordVisibilityListener(PhonePasswordLoginBinding ui) {
        super(2);
        this.ui = ui;
    }

    public final void onCheckedChanged(ToggleImageButton button, boolean isChecked) {
        // 145: visible-password variation, 129: masked text password
        ui.edtPassword.setInputType(isChecked ? 145 : 129);
    }

    @Override
    public Object invoke(Object button, Object isChecked) {
        // Takes two arguments, the toggle and its new state. The Boolean is unboxed, so a null
        // state would throw.
        onCheckedChanged((ToggleImageButton) button, ((Boolean) isChecked).booleanValue());
        return Unit.INSTANCE;
    }
}

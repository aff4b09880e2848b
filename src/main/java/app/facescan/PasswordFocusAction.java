/*
 * Zero-argument action set as the phone field's setDoneListener action in createView. It moves
 * input focus to the password field, so the keyboard advances from phone to password.
 */
package app.facescan;

import app.binding.PhonePasswordLoginBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PasswordFocusAction extends Lambda implements Function0 {
    public final PhonePasswordLoginBinding ui;

    public PasswordFocusAction(PhonePasswordLoginBinding ui) {
        super(0);
        this.ui = ui;
    }

    @Override
    public Object invoke() {
        focusPassword();
        return Unit.INSTANCE;
    }

    public final void focusPassword() {
        ui.edtPassword.requestFocus();
    }
}

/*
 * Zero-argument action set as the password field's setDoneListener action. It fires btnLogin's
 * click handler, so a keyboard submit goes through LoginButtonClick's agreement check and runner.
 */
package app.facescan;

import app.binding.PhonePasswordLoginBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginTriggerAction extends Lambda implements Function0 {
    public final PhonePasswordLoginBinding ui;

    public LoginTriggerAction(PhonePasswordLoginBinding ui) {
        super(0);
        this.ui = ui;
    }

    @Override
    public Object invoke() {
        clickLogin();
        return Unit.INSTANCE;
    }

    public final void clickLogin() {
        ui.btnLogin.callOnClick();
    }
}

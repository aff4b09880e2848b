/*
 * Text callback for the phone field. It forwards each new value to the account through
 * onLoginPhoneChanged and shows the clear button only while the field holds text.
 */
package app.facescan;

import android.view.View;

import app.binding.PhonePasswordLoginBinding;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneTextChangedListener extends Lambda implements Function1 {
    public final PhonePasswordLoginBinding ui;

    public PhoneTextChangedListener(PhonePasswordLoginBinding ui) {
        super(1);
        this.ui = ui;
    }

    public final void onPhoneChanged(String str) {
        App.Companion.getAccount().onLoginPhoneChanged(str);
        View view = ui.btnClearEdtPhone;
        if (view != null) {
            // Any non-empty text, even a single space, shows the button (VISIBLE, 0); empty text
            // hides it (GONE, 8).
            view.setVisibility(str.length() > 0 ? 0 : 8);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onPhoneChanged((String) obj);
        return Unit.INSTANCE;
    }
}

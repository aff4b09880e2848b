/*
 * Click handler for the login button, and also reached through LoginTriggerAction from the
 * password field. A ticked agreement box starts the fragment's loginRunner, which runs
 * StartLoginAction; an unticked box only shows the must-accept toast.
 */
package app.facescan;

import android.view.View;

import app.animation.Debouncer;
import app.binding.PhonePasswordLoginBinding;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoginButtonClick extends Lambda implements Function1 {
    public final PhonePasswordLoginBinding ui;
    public final PhonePwdLoginFragment fragment;

    public LoginButtonClick(PhonePasswordLoginBinding ui, PhonePwdLoginFragment fragment) {
        super(1);
        this.ui = ui;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        if (ui.checkboxAgree.isChecked()) {
            // The login runs through loginRunner rather than calling the account directly. Taps
            // and keyboard submits therefore share the same Debouncer.
            Debouncer.start$default(fragment.loginRunner, null, 1, null);
        } else {
            ToastHelper.showShortResToast(fragment.getHostContext(), R.string.you_must_read_agree_ua_pp, null);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}

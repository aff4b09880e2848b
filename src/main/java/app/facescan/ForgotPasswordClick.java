/*
 * Click handler wired in createView to btnGotoWechatQrCodeLogin. With the agreement checkbox
 * ticked it opens the QR-code login screen through gotoWechatQrCodeLogin; without it, it only
 * shows the short must-accept toast.
 */
package app.facescan;

import android.view.View;

import app.binding.PhonePasswordLoginBinding;
import app.classroom.AppNavigator;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ForgotPasswordClick extends Lambda implements Function1 {
    public final PhonePasswordLoginBinding ui;
    public final PhonePwdLoginFragment fragment;

    public ForgotPasswordClick(PhonePasswordLoginBinding ui, PhonePwdLoginFragment fragment) {
        super(1);
        this.ui = ui;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        if (ui.checkboxAgree.isChecked()) {
            AppNavigator.gotoWechatQrCodeLogin();
        } else {
            // The fragment is read at click time for its host context, and the user stays on the
            // form.
            ToastHelper.showShortResToast(fragment.getHostContext(), R.string.you_must_read_agree_ua_pp, null);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}

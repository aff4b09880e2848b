/*
 * Click handler for the face-login button. When the agreement checkbox is ticked it navigates
 * through AppNavigator.gotoSmsLoginPhonePart. Otherwise it stays on the screen and shows a short
 * toast asking the user to read and accept the terms.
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

public final class FaceLoginClick extends Lambda implements Function1 {
    public final PhonePasswordLoginBinding ui;
    public final PhonePwdLoginFragment fragment;

    public FaceLoginClick(PhonePasswordLoginBinding ui, PhonePwdLoginFragment fragment) {
        super(1);
        this.ui = ui;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        if (ui.checkboxAgree.isChecked()) {
            AppNavigator.gotoSmsLoginPhonePart();
        } else {
            // No navigation happens in this branch, so the user stays on the form until the box is
            // ticked.
            ToastHelper.showShortResToast(fragment.getHostContext(), R.string.you_must_read_agree_ua_pp, null);
        }
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}

/*
 * Click handler for the user-agreement button that opens the agreement screen with the host
 * activity. Like the privacy-policy button, it is not gated by the agreement checkbox.
 */
package app.facescan;

import android.view.View;

import app.classroom.AppNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserAgreementClick extends Lambda implements Function1 {
    private final PhonePwdLoginFragment fragment;

    UserAgreementClick(PhonePwdLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        AppNavigator.gotoUserAgreement(fragment.getHostActivity());
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}

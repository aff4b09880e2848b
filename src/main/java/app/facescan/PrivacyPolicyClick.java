/*
 * Click handler for the privacy-policy button that opens the policy screen with the fragment's
 * host activity. It is not gated by the agreement box, so the policy can be read before the box is
 * ticked.
 */
package app.facescan;

import android.view.View;

import app.classroom.AppNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PrivacyPolicyClick extends Lambda implements Function1 {
    private final PhonePwdLoginFragment fragment;

    PrivacyPolicyClick(PhonePwdLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        AppNavigator.gotoPrivacyPolicy(fragment.getHostActivity());
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}

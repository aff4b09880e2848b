/*
 * Handler passed to bindLongClick for the phone field. Like PasswordImeActionClick, it calls
 * applyState(null) to refresh the errors and the login button from the stored form without
 * replacing that form.
 */
package app.facescan;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PhoneImeActionClick extends Lambda implements Function1 {
    private final PhonePwdLoginFragment fragment;

    PhoneImeActionClick(PhonePwdLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        fragment.applyState(null);
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}

/*
 * One shared, stateless click handler for btnGotoSmsLogin. It opens the SMS phone-entry screen
 * through gotoSmsLoginPhone with an empty string and skips the agreement check that the guarded
 * buttons apply.
 */
package app.facescan;

import android.view.View;

import app.classroom.AppNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuickLoginClick extends Lambda implements Function1 {
    public static final QuickLoginClick INSTANCE = new QuickLoginClick();

    public QuickLoginClick() {
        super(1);
    }

    public final void onClick(View view) {
        AppNavigator.gotoSmsLoginPhone("");
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}

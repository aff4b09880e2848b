/*
 * One shared, stateless click handler for btnGotoSmsLogin2. It opens the SMS login screen with an
 * empty string argument and does not check the agreement box.
 */
package app.facescan;

import android.view.View;

import app.classroom.AppNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LegacyLoginClick extends Lambda implements Function1 {
    public static final LegacyLoginClick INSTANCE = new LegacyLoginClick();

    public LegacyLoginClick() {
        super(1);
    }

    public final void onClick(View view) {
        AppNavigator.gotoSmsLogin("");
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}

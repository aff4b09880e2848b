/*
 * One shared, stateless click handler, wired to btnRegister in createView. It opens the sign-up
 * screen through AppNavigator.gotoSignUp and does not check the agreement box.
 */
package app.facescan;

import android.view.View;

import app.classroom.AppNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NavigateClick extends Lambda implements Function1 {
    public static final NavigateClick INSTANCE = new NavigateClick();

    public NavigateClick() {
        super(1);
    }

    public final void onClick(View view) {
        AppNavigator.gotoSignUp();
    }

    @Override
    public Object invoke(Object obj) {
        onClick((View) obj);
        return Unit.INSTANCE;
    }
}

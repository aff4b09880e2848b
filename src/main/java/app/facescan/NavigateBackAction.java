/*
 * Stateless shared click callback for the sign-up page's back button. The clicked view is only
 * null-checked, and control goes to the password login screen through AppNavigator.
 */
package app.facescan;

import app.classroom.AppNavigator;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NavigateBackAction extends Lambda implements Function1 {
    public static final NavigateBackAction INSTANCE = new NavigateBackAction();

    NavigateBackAction() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        this.navigateBack((View) view);
        return Unit.INSTANCE;
    }

    public final void navigateBack(View it) {
        // A null view fails here, before any navigation happens.
        Intrinsics.checkNotNullParameter(it, "it");
        AppNavigator.gotoPasswordLogin();
    }

}

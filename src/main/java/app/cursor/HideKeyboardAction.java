/*
 * Shared one-argument Kotlin function that calls showNavigationBarsInView on the view it receives
 * and returns Unit; TextInputPanel passes it to bindClick for its edit field.
 */
package app.cursor;

import android.view.View;

import androidx.annotation.NonNull;

import app.util.AndroidUtilsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final
class HideKeyboardAction extends Lambda implements Function1 {
	public static final HideKeyboardAction INSTANCE = new HideKeyboardAction();

	public HideKeyboardAction() {
		super(1);
	}

	@Override
	public Object invoke(Object view) {
		hideKeyboardOf((View) view);
		return Unit.INSTANCE;
	}

	public final void hideKeyboardOf(@NonNull View it) {
		AndroidUtilsKt.showNavigationBarsInView(it);
	}
}

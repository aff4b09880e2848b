/*
 * One-argument Kotlin function that clears focus from the panel's edit field, whatever view was
 * clicked. TextInputPanel sets it on the Done button, and focus loss is what the panel hooks
 * DoneClickAction to through setOnFocusLost.
 */
package app.cursor;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.BlackboardEditTextBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final
class ClearFocusClickAction extends Lambda implements Function1 {
	@NonNull public final BlackboardEditTextBinding ui;

	public ClearFocusClickAction(@NonNull BlackboardEditTextBinding ui) {
		super(1);
		this.ui = ui;
	}

	@Override
	public Object invoke(Object view) {
		onClickClearFocus((View) view);
		return Unit.INSTANCE;
	}

	public final void onClickClearFocus(@NonNull View it) {
		ui.editText.clearFocus();
	}
}

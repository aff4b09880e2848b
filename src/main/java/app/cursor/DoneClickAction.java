/*
 * One-argument Kotlin function that finishes an edit for a TextInputPanel. It hides the navigation
 * bars in the given view, hides the soft keyboard of the edit field, then calls commitText. The
 * panel attaches it through setOnFocusLost, and commitText marks the panel hidden so a later
 * onKeyboardShown keeps it invisible.
 */
package app.cursor;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.BlackboardEditTextBinding;
import app.display.AppUtilsKt;
import app.util.AndroidUtilsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final
class DoneClickAction extends Lambda implements Function1 {
	@NonNull public final BlackboardEditTextBinding ui;
	@NonNull public final TextInputPanel panel;

	public DoneClickAction(@NonNull BlackboardEditTextBinding ui, @NonNull TextInputPanel panel) {
		super(1);
		this.ui = ui;
		this.panel = panel;
	}

	@Override
	public Object invoke(Object view) {
		onDoneClick((View) view);
		return Unit.INSTANCE;
	}

	public final void onDoneClick(@NonNull View it) {
		AndroidUtilsKt.hideNavigationBarsInView(it);
		AppUtilsKt.hideSoftKeyboard(ui.editText);
		panel.commitText();
	}
}

/*
 * Kotlin one-argument function, shared as a single instance, that clears focus from the TextView
 * it receives; TextInputPanel passes it to setEditorActionListener for its edit field.
 */
package app.cursor;

import android.widget.TextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final
class ClearFocusAction extends Lambda implements Function1 {
	public static final ClearFocusAction INSTANCE = new ClearFocusAction();

	public ClearFocusAction() {
		super(1);
	}

	@Override
	public Object invoke(Object textView) {
		clearFocusOf((TextView) textView);
		return Unit.INSTANCE;
	}

	public final void clearFocusOf(TextView it) {
		it.clearFocus();
	}
}

/*
 * Two-argument Kotlin function that clears focus from the panel's edit field and ignores the view
 * and motion event it gets. TextInputPanel registers it as the onUp handler of its root, so
 * lifting a finger anywhere on the panel takes focus off the edit field.
 */
package app.cursor;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.BlackboardEditTextBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final
class ClearFocusTouchAction extends Lambda implements Function2 {
	@NonNull public final BlackboardEditTextBinding ui;

	public ClearFocusTouchAction(@NonNull BlackboardEditTextBinding ui) {
		super(2);
		this.ui = ui;
	}

	@Override
	public Object invoke(Object view, Object motionEvent) {
		onTouchClearFocus((View) view, (MotionEvent) motionEvent);
		return Unit.INSTANCE;
	}

	public final void onTouchClearFocus(
		View view,
		MotionEvent motionEvent
	) {
		ui.editText.clearFocus();
	}
}

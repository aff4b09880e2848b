/*
 * Two-argument Kotlin function that returns true for every view and motion event, ignoring both;
 * one shared instance serves as the onDown handler on TextInputPanel's root.
 */
package app.cursor;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final
class ConsumeTouchAction extends Lambda implements Function2 {
	public static final ConsumeTouchAction INSTANCE = new ConsumeTouchAction();

	public ConsumeTouchAction() {
		super(2);
	}

	@Override
	public Object invoke(Object view, Object motionEvent) {
		return onTouchConsume((View) view, (MotionEvent) motionEvent);
	}

	public final Boolean onTouchConsume(
		View view,
		MotionEvent motionEvent
	) {
		return Boolean.TRUE;
	}
}

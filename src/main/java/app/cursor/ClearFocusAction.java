package app.cursor;

import android.widget.TextView;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

/**
 * One shared, stateless callback that clears focus from the TextView it receives.
 */
public final
class ClearFocusAction extends i_2 implements l_2 {
	public static final ClearFocusAction INSTANCE = new ClearFocusAction();

	public ClearFocusAction() {
		super(1);
	}

	@Override
	public Object c(Object textView) {
		clearFocusOf((TextView) textView);
		return m_2.a;
	}

	public final void clearFocusOf(TextView it) {
		it.clearFocus();
	}
}

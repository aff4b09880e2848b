package app.cursor;

import android.view.View;

import androidx.annotation.NonNull;

import app.util.AndroidUtilsKt;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

public final
class HideKeyboardAction extends i_2 implements l_2 {
	public static final HideKeyboardAction INSTANCE = new HideKeyboardAction();

	public HideKeyboardAction() {
		super(1);
	}

	@Override
	public Object c(Object view) {
		hideKeyboardOf((View) view);
		return m_2.a;
	}

	/**
	 * Only shows the navigation bars in the given view. The soft keyboard itself is left alone.
	 */
	public final void hideKeyboardOf(@NonNull View it) {
		AndroidUtilsKt.showNavigationBarsInView(it);
	}
}

package app.cursor;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.BlackboardEditTextBinding;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

/**
 * Click callback for the done button. It clears the editor's focus whichever view was clicked.
 */
public final
class ClearFocusClickAction extends i_2 implements l_2 {
	@NonNull public final BlackboardEditTextBinding ui;

	public ClearFocusClickAction(@NonNull BlackboardEditTextBinding ui) {
		super(1);
		this.ui = ui;
	}

	@Override
	public Object c(Object view) {
		onClickClearFocus((View) view);
		return m_2.a;
	}

	public final void onClickClearFocus(@NonNull View it) {
		ui.edt.clearFocus();
	}
}

package app.cursor;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.BlackboardEditTextBinding;
import app.display.AppUtilsKt;
import app.util.AndroidUtilsKt;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

public final
class DoneClickAction extends i_2 implements l_2 {
	@NonNull public final BlackboardEditTextBinding ui;
	@NonNull public final TextInputPanel panel;

	public DoneClickAction(@NonNull BlackboardEditTextBinding ui, @NonNull TextInputPanel panel) {
		super(1);
		this.ui = ui;
		this.panel = panel;
	}

	@Override
	public Object c(Object view) {
		onDoneClick((View) view);
		return m_2.a;
	}

	/**
	 * Hides bars and keyboard first, then commits, which marks the panel hidden and passes the
	 * edited text to its item.
	 */
	public final void onDoneClick(@NonNull View it) {
		AndroidUtilsKt.hideNavigationBarsInView(it);
		AppUtilsKt.hideSoftKeyboard(ui.edt);
		panel.commitText();
	}
}

package app.ui;

import android.view.View;

import app.binding.SingleEditTextBinding;

import app.util.TextViewKt;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

/**
 * Only the field's text is reset; hint, length limit and filters from the config stay as they
 * were.
 */
public final class ClearClickListener extends i_2 implements l_2 {
    public final SingleEditTextBinding binding;

    public ClearClickListener(SingleEditTextBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Object c(Object o) {
        clearText((View) o);
        return m_2.a;
    }

    public final void clearText(View it) {
        h_2.e(it, "it");
        TextViewKt.setText(binding.editText, "");
    }
}

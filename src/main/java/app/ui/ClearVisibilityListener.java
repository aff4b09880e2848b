package app.ui;

import android.view.View;

import app.binding.SingleEditTextBinding;

import c6.n_2;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

/**
 * Gets each new edit-field string. The clear button is GONE, taking no layout space, when
 * n_2.d(it) holds, otherwise VISIBLE.
 */
public final class ClearVisibilityListener extends i_2 implements l_2 {
    public final SingleEditTextBinding binding;

    public ClearVisibilityListener(SingleEditTextBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Object c(Object o) {
        updateClearVisibility((String) o);
        return m_2.a;
    }

    public final void updateClearVisibility(String it) {
        h_2.e(it, "it");
        binding.btnClearEditText.setVisibility(n_2.d(it) ? View.GONE : View.VISIBLE);
    }
}

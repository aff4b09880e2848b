package com.aldalix.onlineclassroom.view.classroom;

import android.widget.ToggleButton;

import u5.l_2;

import app.collections.i_2;

/**
 * Predicate that is true for unchecked option buttons. onOptionButtonClick uses it to keep only
 * the checked ones.
 */
public final class NsbcwWindow$UncheckedFilter extends i_2 implements l_2 {
    public static final NsbcwWindow$UncheckedFilter INSTANCE = new NsbcwWindow$UncheckedFilter();

    @Override
    public Object c(Object p1) {
        return isUnchecked((ToggleButton) p1);
    }

    public final Boolean isUnchecked(ToggleButton it) {
        return !it.isChecked();
    }

    public NsbcwWindow$UncheckedFilter() {
        super(1);
    }
}

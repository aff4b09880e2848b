package com.aldalix.view;

import android.widget.CompoundButton;

import org.jetbrains.annotations.NotNull;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

/**
 * Predicate that removeButtons applies to the list to find entries matching the button given at
 * construction.
 */
final class SameButtonPredicate extends i_2 implements l_2 {

    private final CompoundButton button;

    public SameButtonPredicate(CompoundButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public Object c(Object o) {
        return isSameButton((CompoundButton) o);
    }

    /**
     * The result is boxed because the generic entry point returns Object.
     */
    public final Boolean isSameButton(@NotNull CompoundButton it) {
        return h_2.a(it, button);
    }
}

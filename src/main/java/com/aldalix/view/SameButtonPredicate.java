/*
 * Predicate used by CheckableGroup.removeButtons: it answers true for any element equal to the
 * captured button, so every copy of that button is removed. Intrinsics.areEqual performs a
 * null-safe equals check.
 */
package com.aldalix.view;

import android.widget.CompoundButton;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SameButtonPredicate extends Lambda implements Function1 {

    private final CompoundButton button;

    public SameButtonPredicate(CompoundButton button) {
        super(1);
        this.button = button;
    }

    @Override
    public Object invoke(Object o) {
        return isSameButton((CompoundButton) o);
    }

    public final Boolean isSameButton(@NotNull CompoundButton it) {
        return Intrinsics.areEqual(it, button);
    }
}

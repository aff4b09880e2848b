/*
 * Singleton predicate that returns true for an unchecked ToggleButton. onOptionButtonClick passes
 * it to removeAll on a copy of the option buttons, so only the checked buttons remain to be sent.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.widget.ToggleButton;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$UncheckedFilter extends Lambda implements Function1 {
    public static final NsbcwWindow$UncheckedFilter INSTANCE = new NsbcwWindow$UncheckedFilter();

    @Override
    public Object invoke(Object it) {
        return isUnchecked((ToggleButton) it);
    }

    public final Boolean isUnchecked(ToggleButton it) {
        return !it.isChecked();
    }

    public NsbcwWindow$UncheckedFilter() {
        super(1);
    }
}

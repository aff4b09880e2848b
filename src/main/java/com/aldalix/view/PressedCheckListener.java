/*
 * Wraps a checked-change callback so it fires only while the ToggleImageButton is pressed. This
 * filters out changes made from code, such as setChecked calls or state restore.
 */
package com.aldalix.view;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class PressedCheckListener extends Lambda implements Function2 {

    private final Function2 callback;

    public PressedCheckListener(Function2 callback) {
        super(2);
        this.callback = callback;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        notifyIfPressed((ToggleImageButton) o, (Boolean) o2);
        return Unit.INSTANCE;
    }

    public final void notifyIfPressed(@NotNull ToggleImageButton btn, boolean value) {
        if (btn.isPressed()) {
            callback.invoke(btn, value);
        }
    }
}

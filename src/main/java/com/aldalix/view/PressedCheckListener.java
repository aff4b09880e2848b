package com.aldalix.view;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import u5.p_2;

import kotlin.jvm.internal.Lambda;

/**
 * Forwards a change only while the button is pressed, so checks set from code or restored from
 * state stay silent.
 */
final class PressedCheckListener extends i_2 implements p_2 {

    private final p_2 callback;

    public PressedCheckListener(p_2 callback) {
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

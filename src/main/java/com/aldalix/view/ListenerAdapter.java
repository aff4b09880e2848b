/*
 * Adapts a two-argument Kotlin function to ToggleImageButton's checked-change listener interface,
 * passing the button and its new state straight through.
 */
package com.aldalix.view;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function2;

final class ListenerAdapter implements ToggleImageButton.OnCheckedChangeListener {

    private final Function2 callback;

    ListenerAdapter(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(@NotNull ToggleImageButton button, boolean isChecked) {
        callback.invoke(button, isChecked);
    }
}

/*
 * Singleton initializer for optionButtonsLazy. It returns a new empty ArrayList, which
 * bindOptionButtons fills with the option ToggleButtons in index order, once for each window.
 */
package com.aldalix.onlineclassroom.view.classroom;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$OptionButtonsFactory extends Lambda implements Function0 {
    public static final NsbcwWindow$OptionButtonsFactory INSTANCE = new NsbcwWindow$OptionButtonsFactory();

    @Override
    public final List invoke() {
        return new ArrayList<>();
    }

    public NsbcwWindow$OptionButtonsFactory() {
        super(0);
    }
}

/*
 * Creates the Floatable for a BaseWindow on the first read of its floatable lazy. Each call would
 * wrap the window in a new instance, so the Lazy keeps one per window.
 */
package com.aldalix.onlineclassroom.view.classroom;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ui2.Floatable;

public final class FloatableFactory extends Lambda implements Function0 {
    public final BaseWindow window;

    @Override
    public final Floatable invoke() {
        return new Floatable(this.window);
    }

    public FloatableFactory(BaseWindow window) {
        super(0);
        this.window = window;
    }
}

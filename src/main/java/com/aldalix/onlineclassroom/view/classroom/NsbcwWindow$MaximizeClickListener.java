/*
 * Click handler for the top bar's maximize button. Each click calls toggle on the window's
 * WindowController, whose registered maximize and normalize actions swap the button's image level
 * and the visibility of the resizer.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$MaximizeClickListener extends Lambda implements Function1 {
    public final NsbcwWindow window;

    @Override
    public Object invoke(Object it) {
        handleMaximizeClick((View) it);
        return Unit.INSTANCE;
    }

    public final void handleMaximizeClick(View it) {
        window.getWindowCtrl().toggle();
    }

    public NsbcwWindow$MaximizeClickListener(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

/*
 * Click handler for the top bar's close button. invoke casts its argument to View, calls
 * handleCloseClick and returns Unit, so each click closes the window through its lazily created
 * WindowController.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$CloseClickListener extends Lambda implements Function1 {
    public final NsbcwWindow window;

    @Override
    public Object invoke(Object it) {
        handleCloseClick((View) it);
        return Unit.INSTANCE;
    }

    public final void handleCloseClick(View it) {
        window.getWindowCtrl().close();
    }

    public NsbcwWindow$CloseClickListener(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

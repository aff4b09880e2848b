/*
 * Builds the window's Draggable the first time draggableLazy is read. It passes the window, the
 * top bar root and the viewResizer view, and NsbcwWindow$WindowCtrlFactory reads the result when
 * it creates the controller.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.ui2.Draggable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$DraggableProvider extends Lambda implements Function0 {
    public final NsbcwWindow window;

    @Override
    public final Draggable invoke() {
        return new Draggable(window
            , NsbcwWindow.getUi(window).topBar.getRoot()
            , NsbcwWindow.getUi(window).viewResizer
        );
    }

    public NsbcwWindow$DraggableProvider(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

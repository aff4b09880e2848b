package com.aldalix.onlineclassroom.view.classroom;

import app.ui2.Draggable;

import u5.a_2;

import app.collections.i_2;

/**
 * Builds the window's Draggable from the window, its top bar root and viewResizer.
 */
public final class NsbcwWindow$DraggableProvider extends i_2 implements a_2 {
    public final NsbcwWindow window;

    @Override
    public final Draggable a() {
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

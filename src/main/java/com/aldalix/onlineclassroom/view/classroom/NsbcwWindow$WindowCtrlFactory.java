package com.aldalix.onlineclassroom.view.classroom;

import app.blackboard.image.WindowController;

import u5.a_2;

import app.collections.i_2;

/**
 * Builds the window controller on first use. Calling getDraggable here also creates the lazy
 * Draggable.
 */
public final class NsbcwWindow$WindowCtrlFactory extends i_2 implements a_2 {
    public final NsbcwWindow window;

    @Override
    public final WindowController a() {
        return new WindowController(window, window.getFloatable(), window.getDraggable())
                .setup()
                .onMaximize(new NsbcwWindow$WindowCtrlFactory$ShowCoverAction(window))
                .onRestore(new NsbcwWindow$WindowCtrlFactory$HideCoverAction(window))
                .onTitleChange(new NsbcwWindow$WindowCtrlFactory$TitleUpdateAction(window))
                .build();
    }

    public NsbcwWindow$WindowCtrlFactory(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

/*
 * Initializer for windowCtrlLazy. It creates a WindowController from the window, its floatable and
 * its draggable, registers the maximize, normalize and title actions, and attaches the controller.
 * Because it reads getDraggable, the first maximize or close click also builds draggableLazy.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.blackboard.image.WindowController;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$WindowCtrlFactory extends Lambda implements Function0 {
    public final NsbcwWindow window;

    @Override
    public final WindowController invoke() {
        return new WindowController(window, window.getFloatable(), window.getDraggable())
                .newBuilder()
                .withMaximize(new NsbcwWindow$WindowCtrlFactory$ShowCoverAction(window))
                .withNormalize(new NsbcwWindow$WindowCtrlFactory$HideCoverAction(window))
                .withTitle(new NsbcwWindow$WindowCtrlFactory$TitleUpdateAction(window))
                .attach();
    }

    public NsbcwWindow$WindowCtrlFactory(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

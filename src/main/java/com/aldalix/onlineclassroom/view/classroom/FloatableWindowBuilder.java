/*
 * Builds a WindowController for a HomeworkWindow from the window and its floatable and draggable
 * parts. It wires resizer hide/show and title-change callbacks to ResizerIdleAction,
 * ResizerShowAction and TitleTextSetter, which update the window's binding.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.blackboard.image.WindowController;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FloatableWindowBuilder extends Lambda implements Function0 {
    public final HomeworkWindow window;

    public FloatableWindowBuilder(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public final WindowController invoke() {
        // Each invoke builds a new controller and reads getFloatable and getDraggable afresh.
        return new WindowController(this.window, this.window.getFloatable(), this.window.getDraggable())
                .newBuilder()
                .onHideResizer(new ResizerIdleAction(this.window))
                .onShowResizer(new ResizerShowAction(this.window))
                .onTitleChanged(new TitleTextSetter(this.window))
                .build();
    }
}

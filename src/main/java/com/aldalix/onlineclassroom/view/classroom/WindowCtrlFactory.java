/*
 * Builds the WindowController for a CdTimerWindow on first use. It passes the window with its
 * Floatable and Draggable, disables double tap, sets StopLoadingAction as the close action and
 * attaches the controller. Calling getFloatable and getDraggable here also creates those lazies,
 * so the first controller access builds all three.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.blackboard.image.WindowController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WindowCtrlFactory extends Lambda implements Function0 {
    public final CdTimerWindow window;

    @Override
    public final WindowController invoke() {
        return (new WindowController((BaseWindow) this.window, this.window.getFloatable(), this.window.getDraggable())).disableDoubleTap().onClose(new com.aldalix.onlineclassroom.view.classroom.StopLoadingAction(this.window)).attach();
    }

    public WindowCtrlFactory(CdTimerWindow window) {
        super(0);
        this.window = window;
    }
}

/*
 * Supplies the Draggable for a CdTimerWindow on first use, binding window dragging to its top bar.
 * It reads the binding, so the layout must already be inflated. The window's constructors do this
 * before any lazy can be read.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ui2.Draggable;

public final class DraggableFactory extends Lambda implements Function0 {
    public final CdTimerWindow window;

    @Override
    public final Draggable invoke() {
        CdTimerWindow target = this.window;
        View topBar = CdTimerWindow.getUi(target).topBar;
        return new Draggable(target, topBar);
    }

    public DraggableFactory(CdTimerWindow window) {
        super(0);
        this.window = window;
    }
}

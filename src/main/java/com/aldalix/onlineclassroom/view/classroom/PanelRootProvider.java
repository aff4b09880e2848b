/*
 * Returns the root ConstraintLayout of the panel in a HomeworkWindow's binding, read through the
 * static HomeworkWindow.getBinding on each invoke.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PanelRootProvider extends Lambda implements Function0 {
    public final HomeworkWindow window;

    public PanelRootProvider(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public final ConstraintLayout invoke() {
        return HomeworkWindow.getBinding(this.window).panel.getRoot();
    }
}

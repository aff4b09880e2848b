package com.aldalix.onlineclassroom.view.classroom;

import androidx.constraintlayout.widget.ConstraintLayout;

import u5.a_2;

import app.collections.i_2;

public final class PanelRootProvider extends i_2 implements a_2 {
    public final HomeworkWindow window;

    public PanelRootProvider(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    /**
     * Reads the binding on every call and returns the panel's root layout.
     */
    @Override
    public final ConstraintLayout a() {
        return HomeworkWindow.getBinding(this.window).panel.getRoot();
    }
}

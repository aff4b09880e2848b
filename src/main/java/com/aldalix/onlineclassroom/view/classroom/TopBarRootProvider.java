package com.aldalix.onlineclassroom.view.classroom;

import androidx.constraintlayout.widget.ConstraintLayout;

import u5.a_2;

import app.collections.i_2;

public final class TopBarRootProvider extends i_2 implements a_2 {
    public final HomeworkWindow window;

    public TopBarRootProvider(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    /**
     * Reads the binding on every call and returns the top bar's root layout.
     */
    @Override
    public final ConstraintLayout a() {
        return HomeworkWindow.getBinding(this.window).topBar.getRoot();
    }
}

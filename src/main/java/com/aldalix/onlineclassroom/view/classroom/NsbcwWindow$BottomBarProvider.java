package com.aldalix.onlineclassroom.view.classroom;

import androidx.constraintlayout.widget.ConstraintLayout;

import u5.a_2;

import app.collections.i_2;

/**
 * Supplies the bottom bar root view for the lazy bottomBarLazy field in NsbcwWindow.
 */
public final class NsbcwWindow$BottomBarProvider extends i_2 implements a_2 {
    public final NsbcwWindow window;

    @Override
    public final ConstraintLayout a() {
        return NsbcwWindow.getUi(window).bottomBar.getRoot();
    }

    public NsbcwWindow$BottomBarProvider(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

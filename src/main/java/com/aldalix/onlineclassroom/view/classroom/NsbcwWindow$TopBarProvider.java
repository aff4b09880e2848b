package com.aldalix.onlineclassroom.view.classroom;

import androidx.constraintlayout.widget.ConstraintLayout;

import u5.a_2;

import app.collections.i_2;

/**
 * Supplies the top bar root view for the lazy topBarLazy field in NsbcwWindow.
 */
public final class NsbcwWindow$TopBarProvider extends i_2 implements a_2 {
    public final NsbcwWindow window;

    @Override
    public final ConstraintLayout a() {
        return NsbcwWindow.getUi(window).topBar.getRoot();
    }

    public NsbcwWindow$TopBarProvider(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

package com.aldalix.onlineclassroom.view.classroom;

import app.ui2.SpinAnimator;

import u5.a_2;

import app.collections.i_2;

/**
 * Builds the spin animator on the top bar's refresh button.
 */
public final class NsbcwWindow$ProgressComponentFactory extends i_2 implements a_2 {
    public final NsbcwWindow window;

    @Override
    public final SpinAnimator a() {
        return new SpinAnimator(NsbcwWindow.getUi(window).topBar.btnRefresh);
    }

    public NsbcwWindow$ProgressComponentFactory(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

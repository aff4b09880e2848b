/*
 * Initializer for progressComponentLazy. It builds a SpinAnimator on the top bar's refresh button;
 * hideProgress starts it spinning when a page starts, and refreshProgress fades it out when the
 * page finishes.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.ui2.SpinAnimator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$ProgressComponentFactory extends Lambda implements Function0 {
    public final NsbcwWindow window;

    @Override
    public final SpinAnimator invoke() {
        return new SpinAnimator(NsbcwWindow.getUi(window).topBar.btnRefresh);
    }

    public NsbcwWindow$ProgressComponentFactory(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

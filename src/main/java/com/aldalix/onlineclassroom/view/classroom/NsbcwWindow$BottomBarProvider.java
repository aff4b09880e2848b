/*
 * Lazily supplies the window's bottom bar. invoke returns the root layout of the bottom bar
 * binding, which it reads through NsbcwWindow.getUi, and NsbcwWindow stores this provider in
 * bottomBarLazy.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$BottomBarProvider extends Lambda implements Function0 {
    public final NsbcwWindow window;

    @Override
    public final ConstraintLayout invoke() {
        return NsbcwWindow.getUi(window).bottomBar.getRoot();
    }

    public NsbcwWindow$BottomBarProvider(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

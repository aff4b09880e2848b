/*
 * Initializer for topBarLazy. It returns the root ConstraintLayout of the top bar binding, read
 * through NsbcwWindow.getUi, so getTopBar returns that same layout on every call.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$TopBarProvider extends Lambda implements Function0 {
    public final NsbcwWindow window;

    @Override
    public final ConstraintLayout invoke() {
        return NsbcwWindow.getUi(window).topBar.getRoot();
    }

    public NsbcwWindow$TopBarProvider(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

/*
 * Maximize action, registered through withMaximize in NsbcwWindow$WindowCtrlFactory. It sets the
 * maximize button's image to level 1 and hides viewResizer with GONE, so the view takes no layout
 * space until HideCoverAction shows it again.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$WindowCtrlFactory$ShowCoverAction extends Lambda implements Function0 {
    public final NsbcwWindow window;

    @Override
    public Object invoke() {
        showCover();
        return Unit.INSTANCE;
    }

    public final void showCover() {
        NsbcwWindow.getUi(window).topBar.imgMaximize.setImageLevel(1);
        NsbcwWindow.getUi(window).viewResizer.setVisibility(View.GONE);
    }

    public NsbcwWindow$WindowCtrlFactory$ShowCoverAction(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

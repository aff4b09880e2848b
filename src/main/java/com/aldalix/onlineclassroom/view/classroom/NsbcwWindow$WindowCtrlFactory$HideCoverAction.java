/*
 * Normalize action, registered through withNormalize in NsbcwWindow$WindowCtrlFactory. It sets the
 * maximize button's image to level 0 and makes viewResizer visible again, which reverses both
 * changes made by ShowCoverAction.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$WindowCtrlFactory$HideCoverAction extends Lambda implements Function0 {
    public final NsbcwWindow window;

    @Override
    public Object invoke() {
        hideCover();
        return Unit.INSTANCE;
    }

    public final void hideCover() {
        NsbcwWindow.getUi(window).topBar.imgMaximize.setImageLevel(0);
        NsbcwWindow.getUi(window).viewResizer.setVisibility(View.VISIBLE);
    }

    public NsbcwWindow$WindowCtrlFactory$HideCoverAction(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

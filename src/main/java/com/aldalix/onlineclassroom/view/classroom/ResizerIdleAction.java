/*
 * Callback for the window controller hiding its resizer: it sets the maximize icon to image level
 * 1 and hides the resizer view with GONE (8), the reverse of ResizerShowAction.
 */
package com.aldalix.onlineclassroom.view.classroom;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ResizerIdleAction extends Lambda implements Function0 {
    public final HomeworkWindow window;

    public ResizerIdleAction(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public Object invoke() {
        hideResizer();
        return Unit.INSTANCE;
    }

    public final void hideResizer() {
        HomeworkWindow.getBinding(this.window).topBar.imgMaximize.setImageLevel(1);
        HomeworkWindow.getBinding(this.window).viewResizer.setVisibility(8);
    }
}

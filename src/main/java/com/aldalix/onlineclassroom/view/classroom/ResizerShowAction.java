/*
 * Callback for the window controller showing its resizer: it sets the maximize icon to image level
 * 0 and makes the resizer view VISIBLE (0), the reverse of ResizerIdleAction.
 */
package com.aldalix.onlineclassroom.view.classroom;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ResizerShowAction extends Lambda implements Function0 {
    public final HomeworkWindow window;

    public ResizerShowAction(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public Object invoke() {
        showResizer();
        return Unit.INSTANCE;
    }

    public final void showResizer() {
        HomeworkWindow.getBinding(this.window).topBar.imgMaximize.setImageLevel(0);
        HomeworkWindow.getBinding(this.window).viewResizer.setVisibility(0);
    }
}

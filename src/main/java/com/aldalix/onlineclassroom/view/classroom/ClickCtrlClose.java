/*
 * Click handler that closes a HomeworkWindow: invoke casts its argument to View, which throws
 * otherwise, calls close() on the window's controller from getWindowCtrl(), and returns Unit.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ClickCtrlClose extends Lambda implements Function1 {
    public final HomeworkWindow window;

    public ClickCtrlClose(HomeworkWindow window) {
        super(1);
        this.window = window;
    }

    @Override
    public Object invoke(Object it) {
        this.onViewClicked((View) it);
        return Unit.INSTANCE;
    }

    public final void onViewClicked(View it) {
        this.window.getWindowCtrl().close();
    }
}

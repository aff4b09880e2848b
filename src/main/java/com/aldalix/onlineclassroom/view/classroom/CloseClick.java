/*
 * Each VideoWindow constructor attaches this listener to the top bar close button. It ignores the
 * clicked view and asks the window controller to close the window.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CloseClick extends Lambda implements Function1 {
    public final VideoWindow window;

    public CloseClick(VideoWindow window) {
        super(1);
        this.window = window;
    }

    @Override
    public Object invoke(Object view) {
        this.onCloseClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onCloseClick(View it) {
        // getWindowCtrl creates the controller through VideoWindowCtrlFactory the first time it is
        // accessed.
        this.window.getWindowCtrl().close();
    }
}

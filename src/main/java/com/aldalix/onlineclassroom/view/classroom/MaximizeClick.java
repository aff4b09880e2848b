/*
 * The listener on the top bar maximize button. It ignores the view and calls toggle on the window
 * controller.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MaximizeClick extends Lambda implements Function1 {
    public final VideoWindow window;

    public MaximizeClick(VideoWindow window) {
        super(1);
        this.window = window;
    }

    @Override
    public Object invoke(Object view) {
        this.onMaximizeClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onMaximizeClick(View it) {
        // The switch between states and the callbacks it triggers live in WindowController. This
        // class only starts it.
        this.window.getWindowCtrl().toggle();
    }
}

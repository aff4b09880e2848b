/*
 * Handles the close button of a CdTimerWindow. It stops and destroys the window's web view, then
 * asks the window controller to close the window. invoke adapts the click to a one-argument
 * function and returns Unit.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CloseClickHandler extends Lambda implements Function1 {
    public final CdTimerWindow window;

    @Override
    public Object invoke(Object view) {
        this.onCloseClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onCloseClick(View it) {
        CdTimerWindow.getUi(this.window).webView.stopLoading();
        CdTimerWindow.getUi(this.window).webView.destroy();
        // getWindowCtrl builds the controller here if it has not been read yet.
        this.window.getWindowCtrl().close();
    }

    public CloseClickHandler(CdTimerWindow window) {
        super(1);
        this.window = window;
    }
}

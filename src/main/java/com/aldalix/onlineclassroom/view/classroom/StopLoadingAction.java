/*
 * Stops loading and destroys the web view of a CdTimerWindow when invoked as a no-argument
 * function returning Unit. WindowCtrlFactory passes it to the window controller as its onClose
 * action, mirroring the teardown the close button performs.
 */
package com.aldalix.onlineclassroom.view.classroom;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StopLoadingAction extends Lambda implements Function0 {
    public final CdTimerWindow window;

    @Override
    public Object invoke() {
        this.stopAndDestroyWebView();
        return Unit.INSTANCE;
    }

    public final void stopAndDestroyWebView() {
        CdTimerWindow.getUi(this.window).webView.stopLoading();
        CdTimerWindow.getUi(this.window).webView.destroy();
    }

    public StopLoadingAction(CdTimerWindow window) {
        super(0);
        this.window = window;
    }
}

/*
 * Close callback for the window controller: it stops any load in progress, then destroys the
 * window's web view. The window runs the same pair of calls when it is detached.
 */
package com.aldalix.onlineclassroom.view.classroom;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ArrangementImportWindow$WindowCtrlFactory$DestroyWebViewAction extends Lambda implements Function0 {

    public final ArrangementImportWindow window;

    @Override
    public Object invoke() {
        this.destroyWebView();
        return Unit.INSTANCE;
    }

    public final void destroyWebView() {
        ArrangementImportWindow.getBinding(this.window).webView.stopLoading();
        ArrangementImportWindow.getBinding(this.window).webView.destroy();
    }

    public ArrangementImportWindow$WindowCtrlFactory$DestroyWebViewAction(ArrangementImportWindow window) {
        super(0);
        this.window = window;
    }
}

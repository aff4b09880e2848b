/*
 * Native-call handler through which calls from the page's script reach the window. Each call is
 * logged, then passed as a what/data pair to ArrangementImportWindow.handleWebCall, which
 * dispatches on what. Unlike the page callbacks, it keeps a reference to its window, so each
 * window gets its own instance.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import app.display.WebViewBridge;

import kotlin.jvm.internal.Lambda;

public final class ArrangementImportWindow$WebCallUiHandler extends Lambda implements Function3 {

    /**
     * Window that receives the dispatched calls.
     */
    public final ArrangementImportWindow window;

    @Override
    public Object invoke(Object webViewBridge, Object what, Object data) {
        this.onWebCallUi((WebViewBridge) webViewBridge, (String) what, (String) data);
        return Unit.INSTANCE;
    }

    public final void onWebCallUi(@NonNull WebViewBridge webViewBridge, @NonNull String what, @NonNull String data) {
        ArrangementImportWindow.getLogger().debug("ArrangementImportWindow", "webView.onCallUI: what = " + what + ", data = " + data);
        ArrangementImportWindow.handleWebCall(this.window, what, data);
    }

    public ArrangementImportWindow$WebCallUiHandler(ArrangementImportWindow window) {
        super(3);
        this.window = window;
    }

}

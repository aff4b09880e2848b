/*
 * Page-finished listener for the window's WebViewBridge. It shares the pageLoaded flag with the
 * page-start handler and the error handler. While that flag is still set, it pushes the current
 * page state to the web tool and fades out the refresh-button spinner.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.display.WebViewBridge;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class NsbcwWindow$PageFinishedHandler extends Lambda implements Function2 {
    public final BooleanRef pageLoaded;
    public final NsbcwWindow window;

    @Override
    public Object invoke(Object webViewBridge, Object url) {
        onPageFinished((WebViewBridge) webViewBridge, (String) url);
        return Unit.INSTANCE;
    }

    public final void onPageFinished(WebViewBridge webViewBridge, String url) {
        // The error handler clears this flag when it receives a report for the current URL, and
        // then both steps below are skipped.
        if (!pageLoaded.element) {
            return;
        }
        NsbcwWindow.refreshWebTool(window);
        NsbcwWindow.refreshProgressCallback(window);
    }

    public NsbcwWindow$PageFinishedHandler(BooleanRef pageLoaded, NsbcwWindow window) {
        super(2);
        this.pageLoaded = pageLoaded;
        this.window = window;
    }
}

/*
 * The page-finished listener on the window's WebViewBridge. It logs the finished URL through the
 * shared logger, which is created disabled, and fades out the refresh-button spinner that
 * PageStartedHandler started. The bridge argument is unused.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.display.WebViewBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PageFinishedHandler extends Lambda implements Function2 {
    public final VideoWindow window;

    public PageFinishedHandler(VideoWindow window) {
        super(2);
        this.window = window;
    }

    @Override
    public Object invoke(Object bridge, Object url) {
        this.onPageFinished((WebViewBridge) bridge, (String) url);
        return Unit.INSTANCE;
    }

    public final void onPageFinished(WebViewBridge bridge, String url) {
        VideoWindow.getLogger().debug("VideoWindow", "webView.setOnPageFinished: url = " + url);
        VideoWindow.topBarControllerOf(this.window).fadeOutSpin();
    }
}

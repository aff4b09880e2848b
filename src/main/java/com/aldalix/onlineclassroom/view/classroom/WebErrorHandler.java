/*
 * The error listener on the WebViewBridge. It logs the code, description and URL of a failed load,
 * then schedules a retry only when the failing URL equals the web view's current URL; errors for
 * any other URL are only logged.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.animation.CountdownTimer;
import app.display.WebViewBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebErrorHandler extends Lambda implements Function4 {
    public final VideoWindow window;

    public WebErrorHandler(VideoWindow window) {
        super(4);
        this.window = window;
    }

    @Override
    public Object invoke(Object bridge, Object code, Object desc, Object url) {
        this.onWebError((WebViewBridge) bridge, ((Number) code).intValue(), (String) desc, (String) url);
        return Unit.INSTANCE;
    }

    public final void onWebError(WebViewBridge bridge, int code, String desc, String url) {
        VideoWindow.getLogger().warn("VideoWindow", "webView.onError1: code = " + code + ", desc = " + desc + " url = " + url + ", retry after 5sec");
        // Intrinsics.areEqual treats two nulls as equal, so a null error URL matches a web view
        // with no URL.
        if (Intrinsics.areEqual(url, VideoWindow.uiOf(this.window).webView.getUrl())) {
            VideoWindow owner = this.window;
            // The timer is bound to the window view and fires once after 5000 ms, running
            // ReloadPageTask to load a freshly built player URL. Every matching error schedules a
            // timer of its own.
            new CountdownTimer().runOnceOnView(owner, 5000L, new ReloadPageTask(owner));
        }

    }
}

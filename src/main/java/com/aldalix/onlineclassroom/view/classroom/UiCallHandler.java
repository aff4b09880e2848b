/*
 * The native-call handler on the WebViewBridge. It receives a call name and raw string data from
 * the page, logs both, and forwards them to VideoWindow.handleWebCall, which dispatches on the
 * name. The bridge argument is unused.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.display.WebViewBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class UiCallHandler extends Lambda implements Function3 {
    public final VideoWindow window;

    public UiCallHandler(VideoWindow window) {
        super(3);
        this.window = window;
    }

    @Override
    public Object invoke(Object bridge, Object what, Object data) {
        this.onWebCall((WebViewBridge) bridge, (String) what, (String) data);
        return Unit.INSTANCE;
    }

    public final void onWebCall(WebViewBridge it, String what, String data) {
        VideoWindow.getLogger().debug("VideoWindow", "webView.onCallUI: what = " + what + ", data = " + data);
        // The static accessor reaches handleWebCall. Unrecognized names end in
        // handleUnknownWebCall, which only logs them.
        VideoWindow.dispatchWebCall(this.window, what, data);
    }
}

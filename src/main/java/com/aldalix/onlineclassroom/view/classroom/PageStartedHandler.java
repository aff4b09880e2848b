/*
 * The page-started listener on the WebViewBridge. It logs the URL, starts the refresh-button
 * spinner that PageFinishedHandler later fades out, and turns off script evaluation on the bridge.
 * The favicon is ignored.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.graphics.Bitmap;

import app.display.WebViewBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class PageStartedHandler extends Lambda implements Function3 {
    public final VideoWindow window;

    public PageStartedHandler(VideoWindow window) {
        super(3);
        this.window = window;
    }

    @Override
    public Object invoke(Object bridge, Object url, Object favicon) {
        this.onPageStarted((WebViewBridge) bridge, (String) url, (Bitmap) favicon);
        return Unit.INSTANCE;
    }

    public final void onPageStarted(WebViewBridge it, String url, Bitmap favicon) {
        VideoWindow.getLogger().debug("VideoWindow", "webView.setOnPageStarted: url = " + url);
        VideoWindow.topBarControllerOf(this.window).startSpin();
        // The flag stays off while the new page loads. It is turned back on only when the page
        // sends on_player_ready to VideoWindow.handleWebCall.
        it.setScriptsEnabled(false);
    }
}

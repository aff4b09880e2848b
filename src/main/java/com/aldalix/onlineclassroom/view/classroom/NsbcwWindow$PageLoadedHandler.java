/*
 * Page-started listener for the window's WebViewBridge. It shares three refs with the finish
 * handler and the error handler, all created together in onAttachedToWindow. It records the URL,
 * sets pageLoaded, clears scriptReady and then starts the refresh-button spinner.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.graphics.Bitmap;

import app.display.WebViewBridge;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.Unit;

public final class NsbcwWindow$PageLoadedHandler extends Lambda implements Function3 {
    public final ObjectRef pageUrl;
    public final BooleanRef pageLoaded;
    public final BooleanRef scriptReady;
    public final NsbcwWindow window;

    @Override
    public Object invoke(Object webViewBridge, Object url, Object favicon) {
        onPageLoaded((WebViewBridge) webViewBridge, (String) url, (Bitmap) favicon);
        return Unit.INSTANCE;
    }

    public final void onPageLoaded(WebViewBridge webViewBridge, String url, Bitmap favicon) {
        // A null URL is stored as an empty string, so the error handler always compares the
        // reported URL against a String.
        pageUrl.element = (url == null) ? "" : url;
        pageLoaded.element = true;
        // This flag is reset for every new page, which lets the error handler act once for the new
        // URL.
        scriptReady.element = false;
        NsbcwWindow.hideProgressCallback(window);
    }

    public NsbcwWindow$PageLoadedHandler(ObjectRef pageUrl, BooleanRef pageLoaded, BooleanRef scriptReady, NsbcwWindow window) {
        super(3);
        this.pageUrl = pageUrl;
        this.pageLoaded = pageLoaded;
        this.scriptReady = scriptReady;
        this.window = window;
    }
}

/*
 * Page-started callback for the web view bridge. It logs the starting url and ignores the bridge
 * and the favicon. invoke unpacks the three untyped arguments of Kotlin's Function3 and returns
 * Unit.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import app.display.WebViewBridge;

import kotlin.jvm.internal.Lambda;

public final class ArrangementImportWindow$PageStartedHandler extends Lambda implements Function3 {

    /**
     * Stateless, so every window registers this single shared instance.
     */
    public static final ArrangementImportWindow$PageStartedHandler instance = new ArrangementImportWindow$PageStartedHandler();

    /**
     * A favicon argument that is neither a Bitmap nor null would fail the cast with
     * ClassCastException.
     */
    @Override
    public Object invoke(Object webViewBridge, Object url, Object favicon) {
        this.onPageStarted((WebViewBridge) webViewBridge, (String) url, (Bitmap) favicon);
        return Unit.INSTANCE;
    }

    public final void onPageStarted(@NonNull WebViewBridge webViewBridge, @Nullable String url, @Nullable Bitmap favicon) {
        ArrangementImportWindow.getLogger().debug("ArrangementImportWindow", "webView.setOnPageStarted: url = " + url);
    }

    public ArrangementImportWindow$PageStartedHandler() {
        // Arity 3: bridge, url, favicon.
        super(3);
    }

}

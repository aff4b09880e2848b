/*
 * Page-finished callback for the web view bridge that only logs the loaded url through the
 * window's logger. The bridge calls the generic invoke, which casts both arguments and returns
 * Unit, as Kotlin's two-argument function type requires.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.display.WebViewBridge;

import kotlin.jvm.internal.Lambda;

public final class ArrangementImportWindow$PageFinishedHandler extends Lambda implements Function2 {

    /**
     * Holds no state, so one shared instance serves every window.
     */
    public static final ArrangementImportWindow$PageFinishedHandler instance = new ArrangementImportWindow$PageFinishedHandler();

    @Override
    public Object invoke(Object webViewBridge, Object url) {
        this.onPageFinished((WebViewBridge) webViewBridge, (String) url);
        return Unit.INSTANCE;
    }

    public final void onPageFinished(@NonNull WebViewBridge webViewBridge, @Nullable String url) {
        ArrangementImportWindow.getLogger().debug("ArrangementImportWindow", "webView.setOnPageFinished: url = " + url);
    }

    public ArrangementImportWindow$PageFinishedHandler() {
        // Arity 2 matches the bridge's (bridge, url) callback.
        super(2);
    }

}

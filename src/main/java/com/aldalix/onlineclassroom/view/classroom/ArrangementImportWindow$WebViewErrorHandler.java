/*
 * Error callback for the window's web view. It logs every failure. When the failed url is the one
 * the web view is showing, it schedules a single reload five seconds later through
 * CountdownTimer.runOnceOnView. Errors for any other url are only logged. Each window creates its
 * own handler, so the retry always targets that window.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import kotlin.Unit;

import app.animation.CountdownTimer;

import kotlin.jvm.functions.Function4;

import app.display.WebViewBridge;

import kotlin.jvm.internal.Lambda;

public final class ArrangementImportWindow$WebViewErrorHandler extends Lambda implements Function4 {

    public final ArrangementImportWindow window;

    @Override
    public Object invoke(Object webViewBridge, Object code, Object desc, Object url) {
        // The error code arrives boxed, so it is read through Number.
        this.onWebViewError((WebViewBridge) webViewBridge, ((Number) code).intValue(), (String) desc, (String) url);
        return Unit.INSTANCE;
    }

    /**
     * desc and url may be null. Objects.equals treats two nulls as equal, so a null url while the
     * web view also reports none still triggers the retry.
     */
    public final void onWebViewError(@NonNull WebViewBridge webViewBridge, int code, @Nullable String desc, @Nullable String url) {
        ArrangementImportWindow.getLogger().warn("ArrangementImportWindow", "webView.onError1: code = " + code + ", desc = " + desc + " url = " + url + ", retry after 5sec");
        // Only retry when the failing url is the page currently shown
        if (Objects.equals(url, ArrangementImportWindow.getBinding(this.window).webView.getUrl())) {
            // The timer is tied to the window view; 5000L is in milliseconds, matching the "retry
            // after 5sec" log.
            new CountdownTimer().runOnceOnView(this.window, 5000L, new ArrangementImportWindow$WebViewErrorHandler$RetryLoadAction(this.window));
        }

    }

    public ArrangementImportWindow$WebViewErrorHandler(ArrangementImportWindow window) {
        super(4);
        this.window = window;
    }

}

/*
 * Delayed reload run by the error handler's countdown timer: it reloads the window's web view with
 * a freshly built url. Because getUrlOf rebuilds the url, the retry uses the window's current
 * import id even if that id changed while waiting.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;

import kotlin.Unit;

import app.animation.CountdownTimer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ArrangementImportWindow$WebViewErrorHandler$RetryLoadAction extends Lambda implements Function1 {

    public final ArrangementImportWindow window;

    @Override
    public Object invoke(Object it) {
        retryLoad((CountdownTimer) it);
        return Unit.INSTANCE;
    }

    /**
     * The timer argument is ignored.
     */
    public final void retryLoad(@NonNull CountdownTimer it) {
        ArrangementImportWindow.getBinding(this.window).webView.loadUrl(ArrangementImportWindow.getUrlOf(this.window));
    }

    public ArrangementImportWindow$WebViewErrorHandler$RetryLoadAction(ArrangementImportWindow window) {
        super(1);
        this.window = window;
    }

}

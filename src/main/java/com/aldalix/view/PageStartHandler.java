/*
 * Page-start hook for a TencentCaptchaWebView's bridge. Whenever a page begins loading, it clears
 * the view's active flag through the static setter, ignoring the URL and icon.
 */
package com.aldalix.view;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.display.WebViewBridge;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

final class PageStartHandler extends Lambda implements Function3 {

    private final TencentCaptchaWebView view;

    public PageStartHandler(TencentCaptchaWebView view) {
        // Arity 3 matches the page-started arguments: bridge, URL and icon.
        super(3);
        this.view = view;
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        onPageStarted((WebViewBridge) o, (String) o2, (Bitmap) o3);
        return Unit.INSTANCE;
    }

    public final void onPageStarted(@NotNull WebViewBridge webViewBridge, @NotNull String url,
                                    @Nullable Bitmap icon) {
        TencentCaptchaWebView.setActive(view, false);
    }
}

package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import l5.m_2;

import u5.p_2;

import app.display.WebViewBridge;

import app.collections.i_2;

/**
 * Shared stateless singleton. It holds no window, so it only logs through the static logger.
 * super(2) matches its two arguments.
 */
public final class ArrangementImportWindow$PageFinishedHandler extends i_2 implements p_2 {

    public static final ArrangementImportWindow$PageFinishedHandler instance = new ArrangementImportWindow$PageFinishedHandler();

    @Override
    public Object e(Object p1, Object p2) {
        this.onPageFinished((WebViewBridge) p1, (String) p2);
        return m_2.a;
    }

    public final void onPageFinished(@NonNull WebViewBridge webViewBridge, @Nullable String url) {
        ArrangementImportWindow.getLogger().debug("ArrangementImportWindow", "webView.setOnPageFinished: url = " + url);
    }

    public ArrangementImportWindow$PageFinishedHandler() {
        super(2);
    }

}

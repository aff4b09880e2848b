package com.aldalix.onlineclassroom.view.classroom;

import androidx.annotation.NonNull;

import l5.m_2;

import app.animation.CountdownTimer;

import u5.l_2;

import app.collections.i_2;

public final class ArrangementImportWindow$WebViewErrorHandler$RetryLoadAction extends i_2 implements l_2 {

    public final ArrangementImportWindow window;

    @Override
    public Object c(Object p1) {
        retryLoad((CountdownTimer) p1);
        return m_2.a;
    }

    /**
     * The url is rebuilt when the timer fires, so a cid2 changed during the wait is the one
     * loaded.
     */
    public final void retryLoad(@NonNull CountdownTimer it) {
        ArrangementImportWindow.getBinding(this.window).webView.loadUrl(ArrangementImportWindow.getUrlOf(this.window));
    }

    public ArrangementImportWindow$WebViewErrorHandler$RetryLoadAction(ArrangementImportWindow window) {
        super(1);
        this.window = window;
    }

}

package com.aldalix.onlineclassroom.view.classroom;

import l5.m_2;

import u5.a_2;

import app.collections.i_2;

public final class ArrangementImportWindow$WindowCtrlFactory$DestroyWebViewAction extends i_2 implements a_2 {

    public final ArrangementImportWindow window;

    @Override
    public Object a() {
        this.destroyWebView();
        return m_2.a;
    }

    /**
     * Performs the same stop-then-destroy calls as onDetachedFromWindow in the window.
     */
    public final void destroyWebView() {
        ArrangementImportWindow.getBinding(this.window).webView.stopLoading();
        ArrangementImportWindow.getBinding(this.window).webView.destroy();
    }

    public ArrangementImportWindow$WindowCtrlFactory$DestroyWebViewAction(ArrangementImportWindow window) {
        super(0);
        this.window = window;
    }
}

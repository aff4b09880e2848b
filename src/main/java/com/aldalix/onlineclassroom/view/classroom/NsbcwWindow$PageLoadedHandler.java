package com.aldalix.onlineclassroom.view.classroom;

import android.graphics.Bitmap;

import app.display.WebViewBridge;

import u5.q_2;

import app.collections.i_2;
import app.collections.j_2;
import app.collections.m_2;

/**
 * Page-start handler. It records the page URL, marks the page as loaded and clears scriptReady for
 * the new page.
 */
public final class NsbcwWindow$PageLoadedHandler extends i_2 implements q_2 {
    public final ObjectRef pageUrl;
    public final j_2 pageLoaded;
    public final j_2 scriptReady;
    public final NsbcwWindow window;

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        onPageLoaded((WebViewBridge) p1, (String) p2, (Bitmap) p3);
        return Unit.INSTANCE;
    }

    public final void onPageLoaded(WebViewBridge p1, String p2, Bitmap p3) {
        // A null URL is stored as "", so ScriptReadyHandler always compares two strings.
        pageUrl.a = (p2 == null) ? "" : p2;
        pageLoaded.a = true;
        scriptReady.a = false;
        NsbcwWindow.hideProgressCallback(window);
    }

    public NsbcwWindow$PageLoadedHandler(m_2 pageUrl, j_2 pageLoaded, j_2 scriptReady, NsbcwWindow window) {
        super(3);
        this.pageUrl = pageUrl;
        this.pageLoaded = pageLoaded;
        this.scriptReady = scriptReady;
        this.window = window;
    }
}

package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

/**
 * Refresh button handler. Each click loads the guidance page again with a fresh timestamped URL.
 */
public final class NsbcwWindow$RefreshClickListener extends i_2 implements l_2 {
    public final NsbcwWindow window;

    @Override
    public Object c(Object p1) {
        handleRefreshClick((View) p1);
        return m_2.a;
    }

    public final void handleRefreshClick(View it) {
        NsbcwWindow.reloadGuidanceCallback(window);
    }

    public NsbcwWindow$RefreshClickListener(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

/**
 * Next page button handler. The click is ignored on the last page or before the page count is
 * known.
 */
public final class NsbcwWindow$NextPageClickListener extends i_2 implements l_2 {
    public final NsbcwWindow window;

    @Override
    public Object c(Object p1) {
        handleNextPageClick((View) p1);
        return m_2.a;
    }

    public final void handleNextPageClick(View it) {
        NsbcwWindow.goToNextPageCallback(window);
    }

    public NsbcwWindow$NextPageClickListener(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

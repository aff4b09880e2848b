package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

/**
 * Previous page button handler. The click is ignored on the first page or before any page is set.
 */
public final class NsbcwWindow$PrevPageClickListener extends i_2 implements l_2 {
    public final NsbcwWindow window;

    @Override
    public Object c(Object p1) {
        handlePrevPageClick((View) p1);
        return m_2.a;
    }

    public final void handlePrevPageClick(View it) {
        NsbcwWindow.goToPrevPageCallback(window);
    }

    public NsbcwWindow$PrevPageClickListener(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

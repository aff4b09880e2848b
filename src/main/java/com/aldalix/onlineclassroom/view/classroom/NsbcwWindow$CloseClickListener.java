package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

/**
 * Close button handler. Each click closes the window through its WindowController.
 */
public final class NsbcwWindow$CloseClickListener extends i_2 implements l_2 {
    public final NsbcwWindow window;

    @Override
    public Object c(Object p1) {
        handleCloseClick((View) p1);
        return m_2.a;
    }

    public final void handleCloseClick(View it) {
        window.getWindowCtrl().close();
    }

    public NsbcwWindow$CloseClickListener(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

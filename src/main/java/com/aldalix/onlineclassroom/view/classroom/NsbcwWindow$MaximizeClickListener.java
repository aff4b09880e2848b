package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

/**
 * Maximize button handler. Each click toggles the window through its WindowController.
 */
public final class NsbcwWindow$MaximizeClickListener extends i_2 implements l_2 {
    public final NsbcwWindow window;

    @Override
    public Object c(Object p1) {
        handleMaximizeClick((View) p1);
        return m_2.a;
    }

    public final void handleMaximizeClick(View it) {
        window.getWindowCtrl().toggle();
    }

    public NsbcwWindow$MaximizeClickListener(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

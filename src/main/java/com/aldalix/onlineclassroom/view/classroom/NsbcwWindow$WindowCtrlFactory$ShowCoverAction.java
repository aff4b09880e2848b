package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import l5.m_2;

import u5.a_2;

import app.collections.i_2;

/**
 * Runs on maximize. It switches the maximize icon to level 1 and hides viewResizer while the
 * window is maximized.
 */
public final class NsbcwWindow$WindowCtrlFactory$ShowCoverAction extends i_2 implements a_2 {
    public final NsbcwWindow window;

    @Override
    public Object a() {
        showCover();
        return m_2.a;
    }

    public final void showCover() {
        NsbcwWindow.getUi(window).topBar.imgMaximize.setImageLevel(1);
        NsbcwWindow.getUi(window).viewResizer.setVisibility(View.GONE);
    }

    public NsbcwWindow$WindowCtrlFactory$ShowCoverAction(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

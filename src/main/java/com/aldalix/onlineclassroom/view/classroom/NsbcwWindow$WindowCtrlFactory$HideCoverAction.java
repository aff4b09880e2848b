package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import l5.m_2;

import u5.a_2;

import app.collections.i_2;

/**
 * Runs on restore. It switches the maximize icon back to level 0 and shows viewResizer again.
 */
public final class NsbcwWindow$WindowCtrlFactory$HideCoverAction extends i_2 implements a_2 {
    public final NsbcwWindow window;

    @Override
    public Object a() {
        hideCover();
        return m_2.a;
    }

    public final void hideCover() {
        NsbcwWindow.getUi(window).topBar.imgMaximize.setImageLevel(0);
        NsbcwWindow.getUi(window).viewResizer.setVisibility(View.VISIBLE);
    }

    public NsbcwWindow$WindowCtrlFactory$HideCoverAction(NsbcwWindow window) {
        super(0);
        this.window = window;
    }
}

package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

public final class ClickCtrlClose extends i_2 implements l_2 {
    public final HomeworkWindow window;

    public ClickCtrlClose(HomeworkWindow window) {
        super(1);
        this.window = window;
    }

    @Override
    public Object c(Object p1) {
        this.onViewClicked((View) p1);
        return m_2.a;
    }

    /**
     * Closes through the window controller. The argument of c must be a View.
     */
    public final void onViewClicked(View it) {
        this.window.getWindowCtrl().close();
    }
}

package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

public final class ClickRefresh extends i_2 implements l_2 {
    public final HomeworkWindow window;

    public ClickRefresh(HomeworkWindow window) {
        super(1);
        this.window = window;
    }

    /**
     * The argument must be a View or the cast throws. The click is forwarded to
     * HomeworkWindow.callRefresh.
     */
    @Override
    public Object c(Object p1) {
        this.onViewClicked((View) p1);
        return m_2.a;
    }

    public final void onViewClicked(View it) {
        HomeworkWindow.callRefresh(this.window);
    }
}

package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

public final class ClickCloseWindow extends i_2 implements l_2 {
    public final HomeworkWindow window;

    public ClickCloseWindow(HomeworkWindow window) {
        super(1);
        this.window = window;
    }

    @Override
    public Object c(Object p1) {
        this.onViewClicked((View) p1);
        return m_2.a;
    }

    /**
     * Whatever the class name says, this toggles the window controller instead of closing it, so a
     * second click reverses the first.
     */
    public final void onViewClicked(View it) {
        this.window.getWindowCtrl().toggle();
    }
}

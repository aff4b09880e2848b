package com.aldalix.onlineclassroom.view.classroom;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

public final class TitleTextSetter extends i_2 implements l_2 {
    public final HomeworkWindow window;

    public TitleTextSetter(HomeworkWindow window) {
        super(1);
        this.window = window;
    }

    /**
     * The argument must be a String or null, otherwise the cast throws. It becomes the top bar
     * title.
     */
    @Override
    public Object c(Object p1) {
        setTitleText((String) p1);
        return m_2.a;
    }

    public final void setTitleText(String it) {
        HomeworkWindow.getBinding(this.window).topBar.tvTitle.setText(it);
    }
}

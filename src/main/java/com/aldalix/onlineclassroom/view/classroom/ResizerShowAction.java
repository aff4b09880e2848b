package com.aldalix.onlineclassroom.view.classroom;

import l5.m_2;

import u5.a_2;

import app.collections.i_2;

public final class ResizerShowAction extends i_2 implements a_2 {
    public final HomeworkWindow window;

    public ResizerShowAction(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public Object a() {
        showResizer();
        return m_2.a;
    }

    /**
     * Mirror of the hidden state: the mode icon goes to level 0 and the resizer becomes VISIBLE
     * (0).
     */
    public final void showResizer() {
        HomeworkWindow.getBinding(this.window).topBar.ivMode.setImageLevel(0);
        HomeworkWindow.getBinding(this.window).viewResizer.setVisibility(0);
    }
}

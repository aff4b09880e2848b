package com.aldalix.onlineclassroom.view.classroom;

import l5.m_2;

import u5.a_2;

import app.collections.i_2;

public final class ResizerIdleAction extends i_2 implements a_2 {
    public final HomeworkWindow window;

    public ResizerIdleAction(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public Object a() {
        hideResizer();
        return m_2.a;
    }

    /**
     * Hidden state: the mode icon goes to image level 1 and the resizer becomes GONE (8).
     */
    public final void hideResizer() {
        HomeworkWindow.getBinding(this.window).topBar.ivMode.setImageLevel(1);
        HomeworkWindow.getBinding(this.window).viewResizer.setVisibility(8);
    }
}

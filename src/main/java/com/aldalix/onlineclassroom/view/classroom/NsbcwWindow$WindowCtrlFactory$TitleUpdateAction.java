package com.aldalix.onlineclassroom.view.classroom;

import l5.m_2;

import u5.l_2;

import app.collections.i_2;

/**
 * Runs on a title change from the window controller and copies the new title into the top bar.
 */
public final class NsbcwWindow$WindowCtrlFactory$TitleUpdateAction extends i_2 implements l_2 {
    public final NsbcwWindow window;

    @Override
    public Object c(Object p1) {
        updateTitle((String) p1);
        return m_2.a;
    }

    public final void updateTitle(String it) {
        NsbcwWindow.getUi(window).topBar.txtTitle.setText(it);
    }

    public NsbcwWindow$WindowCtrlFactory$TitleUpdateAction(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

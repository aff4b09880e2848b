package com.aldalix.onlineclassroom.view.classroom;

import android.widget.Button;

import app.ui2.SpinAnimator;

import u5.a_2;

import app.collections.i_2;

public final class RefreshButtonProvider extends i_2 implements a_2 {
    public final HomeworkWindow window;

    public RefreshButtonProvider(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    /**
     * Every call wraps the top bar's refresh button in a new SpinAnimator.
     */
    @Override
    public final SpinAnimator a() {
        Button button = HomeworkWindow.getBinding(this.window).topBar.btnRefresh;
        return new SpinAnimator(button);
    }
}

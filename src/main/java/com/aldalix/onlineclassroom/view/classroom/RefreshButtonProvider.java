/*
 * Wraps the refresh button from a HomeworkWindow's top bar, read through
 * HomeworkWindow.getBinding, in a new SpinAnimator on each invoke and returns it.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.widget.Button;

import app.ui2.SpinAnimator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RefreshButtonProvider extends Lambda implements Function0 {
    public final HomeworkWindow window;

    public RefreshButtonProvider(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public final SpinAnimator invoke() {
        Button button = HomeworkWindow.getBinding(this.window).topBar.btnRefresh;
        return new SpinAnimator(button);
    }
}

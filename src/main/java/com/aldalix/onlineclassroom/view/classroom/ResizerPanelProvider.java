/*
 * Creates a new Draggable for the HomeworkWindow on each invoke. It passes the window, the top bar
 * root as the drag handle and the resizer image view, both read from the window's binding.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui2.Draggable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ResizerPanelProvider extends Lambda implements Function0 {
    public final HomeworkWindow window;

    public ResizerPanelProvider(HomeworkWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public final Draggable invoke() {
        Draggable.Companion companion = Draggable.COMPANION;
        HomeworkWindow homeworkWindow = this.window;
        ConstraintLayout root = HomeworkWindow.getBinding(homeworkWindow).topBar.getRoot();
        ImageView imageView = HomeworkWindow.getBinding(this.window).viewResizer;
        return new Draggable(homeworkWindow, root, imageView);
    }
}

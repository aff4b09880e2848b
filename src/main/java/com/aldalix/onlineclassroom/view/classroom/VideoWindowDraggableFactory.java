/*
 * Builds a VideoWindow's Draggable when the lazy initializer calls invoke. The window's top bar
 * root and its resizer view come from VideoWindow.uiOf and go to Draggable with the window.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui2.Draggable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Built lazily on first getDraggable call. Passes the top bar root and viewResizer;
 * ApplyCollapsedState hides viewResizer.
 */
public final class VideoWindowDraggableFactory extends Lambda implements Function0 {
    public final VideoWindow window;

    public VideoWindowDraggableFactory(VideoWindow window) {
        // The arity of 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.window = window;
    }

    @Override
    public final Draggable invoke() {
        VideoWindow owner = this.window;
        ConstraintLayout root = VideoWindow.uiOf(owner).topBar.getRoot();
        ImageView resizer = VideoWindow.uiOf(this.window).resizerView;
        return new Draggable(owner, root, resizer);
    }
}

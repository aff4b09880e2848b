/*
 * The lazy initializer for VideoWindow.windowCtrl. It builds a VideoWindowCtrl, registers the
 * title, maximize and normalize callbacks on its builder, and returns the attached controller. The
 * VideoWindowCtrl constructor resolves the window's draggable, so that lazy value is created
 * first.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.blackboard.image.WindowController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoWindowCtrlFactory extends Lambda implements Function0 {
    public final VideoWindow window;

    public VideoWindowCtrlFactory(VideoWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public final WindowController invoke() {
        return new VideoWindow.VideoWindowCtrl(this.window).newBuilder()
                .withTitle(new SetTitleAction(this.window))
                .withMaximize(new ApplyCollapsedState(this.window))
                .withNormalize(new ApplyExpandedState(this.window))
                .attach();
    }
}

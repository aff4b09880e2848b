package com.aldalix.onlineclassroom.view.classroom;

import app.blackboard.image.WindowController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Built on first getWindowCtrl call. The title goes to the top bar, and collapse or expand swaps
 * the maximize icon level and resizer visibility.
 */
public final class WindowCtrlFactory extends Lambda implements Function0 {
    public final VideoWindow window;

    public WindowCtrlFactory(VideoWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public final WindowController invoke() {
        return new VideoWindow.VideoWindowCtrl(this.window).newBuilder()
                .setTitle(new SetTitleAction(this.window))
                .onCollapsed(new ApplyCollapsedState(this.window))
                .onExpanded(new ApplyExpandedState(this.window))
                .build();
    }
}

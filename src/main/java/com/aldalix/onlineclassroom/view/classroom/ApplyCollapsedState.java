/*
 * A no-argument callback that sets the window's maximize icon to image level 1 and removes the
 * resize handle from the layout. VideoWindowCtrlFactory registers it with the controller builder's
 * withMaximize.
 */
package com.aldalix.onlineclassroom.view.classroom;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyCollapsedState extends Lambda implements Function0 {
    public final VideoWindow window;

    public ApplyCollapsedState(VideoWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public Object invoke() {
        this.hideResizer();
        return Unit.INSTANCE;
    }

    public final void hideResizer() {
        VideoWindow.uiOf(this.window).topBar.imgMaximize.setImageLevel(1);
        // Visibility 8 is View.GONE, so the resizer takes no space in the layout as well as being
        // hidden.
        VideoWindow.uiOf(this.window).resizerView.setVisibility(8);
    }
}

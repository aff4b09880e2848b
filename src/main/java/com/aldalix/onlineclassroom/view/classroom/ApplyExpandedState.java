/*
 * A no-argument callback that sets the maximize icon back to image level 0 and shows the resize
 * handle again. VideoWindowCtrlFactory registers it through withNormalize.
 */
package com.aldalix.onlineclassroom.view.classroom;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApplyExpandedState extends Lambda implements Function0 {
    public final VideoWindow window;

    public ApplyExpandedState(VideoWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public Object invoke() {
        this.showResizer();
        return Unit.INSTANCE;
    }

    public final void showResizer() {
        VideoWindow.uiOf(this.window).topBar.imgMaximize.setImageLevel(0);
        // Visibility 0 is View.VISIBLE. This undoes the GONE set by ApplyCollapsedState.
        VideoWindow.uiOf(this.window).resizerView.setVisibility(0);
    }
}

/*
 * The lazy initializer behind VideoWindow.topBar. It returns the root ConstraintLayout of the top
 * bar binding, so getTopBar resolves it once and then reuses the cached value.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TopBarProvider extends Lambda implements Function0 {
    public final VideoWindow window;

    public TopBarProvider(VideoWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public final ConstraintLayout invoke() {
        return VideoWindow.uiOf(this.window).topBar.getRoot();
    }
}

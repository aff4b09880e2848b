/*
 * The lazy initializer behind VideoWindow.bottomBar. It returns the binding's bottom bar view, so
 * getBottomBar resolves it once and reuses the cached value afterwards.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BottomBarProvider extends Lambda implements Function0 {
    public final VideoWindow window;

    public BottomBarProvider(VideoWindow window) {
        super(0);
        this.window = window;
    }

    @Override
    public final View invoke() {
        return VideoWindow.uiOf(this.window).bottomBar;
    }
}

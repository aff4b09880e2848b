/*
 * Click handler for the top bar's refresh button. It calls loadGuidancePage through a static
 * callback, which loads the guidance URL again with a new timestamp, so the page-start and
 * page-finish handlers run once more.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$RefreshClickListener extends Lambda implements Function1 {
    public final NsbcwWindow window;

    @Override
    public Object invoke(Object it) {
        handleRefreshClick((View) it);
        return Unit.INSTANCE;
    }

    public final void handleRefreshClick(View it) {
        NsbcwWindow.reloadGuidanceCallback(window);
    }

    public NsbcwWindow$RefreshClickListener(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

/*
 * The listener on the top bar refresh button. It discards the view and calls VideoWindow.reload
 * through the static requestReload accessor. reload rebuilds and loads the page URL, then restarts
 * the stored media URI.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadClick extends Lambda implements Function1 {
    public final VideoWindow window;

    public ReloadClick(VideoWindow window) {
        super(1);
        this.window = window;
    }

    @Override
    public Object invoke(Object view) {
        this.onRefreshClick((View) view);
        return Unit.INSTANCE;
    }

    public final void onRefreshClick(View it) {
        VideoWindow.requestReload(this.window);
    }
}

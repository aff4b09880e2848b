/*
 * A one-shot task that WebErrorHandler schedules five seconds after a matching load error. It
 * loads a freshly built player URL into the web view. Unlike reload, it neither updates currentUrl
 * nor starts the player.
 */
package com.aldalix.onlineclassroom.view.classroom;

import app.animation.CountdownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadPageTask extends Lambda implements Function1 {
    public final VideoWindow window;

    public ReloadPageTask(VideoWindow window) {
        super(1);
        this.window = window;
    }

    @Override
    public Object invoke(Object timer) {
        this.retryLoad((CountdownTimer) timer);
        return Unit.INSTANCE;
    }

    public final void retryLoad(CountdownTimer it) {
        VideoWindow.uiOf(this.window).webView.loadUrl(VideoWindow.fullUrlOf(this.window));
    }
}

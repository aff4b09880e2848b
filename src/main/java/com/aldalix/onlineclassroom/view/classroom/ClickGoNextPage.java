package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ClickGoNextPage extends Lambda implements Function1 {
    public final HomeworkWindow window;

    public ClickGoNextPage(HomeworkWindow window) {
        super(1);
        this.window = window;
    }

    /**
     * The argument must be a View or the cast throws. The click is forwarded to
     * HomeworkWindow.toNextPage.
     */
    @Override
    public Object invoke(Object it) {
        this.onViewClicked((View) it);
        return Unit.INSTANCE;
    }

    public final void onViewClicked(View it) {
        this.window.toNextPage();
    }
}

/*
 * Click handler for the bottom bar's next-page button. It forwards through a static callback to
 * goToNextPage, which sends a page-change message unless the current page is already the last one.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$NextPageClickListener extends Lambda implements Function1 {
    public final NsbcwWindow window;

    @Override
    public Object invoke(Object it) {
        handleNextPageClick((View) it);
        return Unit.INSTANCE;
    }

    public final void handleNextPageClick(View it) {
        NsbcwWindow.goToNextPageCallback(window);
    }

    public NsbcwWindow$NextPageClickListener(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

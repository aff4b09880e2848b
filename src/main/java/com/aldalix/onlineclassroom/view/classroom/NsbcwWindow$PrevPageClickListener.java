/*
 * Click handler for the bottom bar's previous-page button. It forwards through a static callback
 * to goToPrevPage, which sends a page-change message unless the current page is already the first
 * one.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$PrevPageClickListener extends Lambda implements Function1 {
    public final NsbcwWindow window;

    @Override
    public Object invoke(Object it) {
        handlePrevPageClick((View) it);
        return Unit.INSTANCE;
    }

    public final void handlePrevPageClick(View it) {
        NsbcwWindow.goToPrevPageCallback(window);
    }

    public NsbcwWindow$PrevPageClickListener(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

/*
 * Title action, registered through withTitle. invoke casts its argument to String and writes it
 * into the top bar title, the same view that handleCoursewareControlMessage sets directly when a
 * message carries a title.
 */
package com.aldalix.onlineclassroom.view.classroom;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$WindowCtrlFactory$TitleUpdateAction extends Lambda implements Function1 {
    public final NsbcwWindow window;

    @Override
    public Object invoke(Object it) {
        updateTitle((String) it);
        return Unit.INSTANCE;
    }

    public final void updateTitle(String it) {
        NsbcwWindow.getUi(window).topBar.txtTitle.setText(it);
    }

    public NsbcwWindow$WindowCtrlFactory$TitleUpdateAction(NsbcwWindow window) {
        super(1);
        this.window = window;
    }
}

/*
 * The title callback that VideoWindowCtrlFactory registers through withTitle. It writes the given
 * string into the top bar's title text view, and a null string is passed to setText as is.
 */
package com.aldalix.onlineclassroom.view.classroom;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetTitleAction extends Lambda implements Function1 {
    public final VideoWindow window;

    public SetTitleAction(VideoWindow window) {
        super(1);
        this.window = window;
    }

    @Override
    public Object invoke(Object title) {
        this.setTitle((String) title);
        return Unit.INSTANCE;
    }

    public final void setTitle(String it) {
        VideoWindow.uiOf(this.window).topBar.txtTitle.setText(it);
    }
}

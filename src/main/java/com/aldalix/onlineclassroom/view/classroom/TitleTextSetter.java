/*
 * Title-change callback: invoke casts its argument to String, which throws for other non-null
 * types, and sets it as the text of the title in the HomeworkWindow's top bar.
 */
package com.aldalix.onlineclassroom.view.classroom;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class TitleTextSetter extends Lambda implements Function1 {
    public final HomeworkWindow window;

    public TitleTextSetter(HomeworkWindow window) {
        super(1);
        this.window = window;
    }

    @Override
    public Object invoke(Object it) {
        setTitleText((String) it);
        return Unit.INSTANCE;
    }

    public final void setTitleText(String it) {
        HomeworkWindow.getBinding(this.window).topBar.txtTitle.setText(it);
    }
}

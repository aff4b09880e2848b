package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WindowHistoryClick extends Lambda implements Function1 {
    public static final WindowHistoryClick INSTANCE = new WindowHistoryClick();

    public WindowHistoryClick() {
        super(1);
    }

    /**
     * The view is unused; each click opens the same set of demo windows.
     */
    public final void onClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        DevWindowTest.openDemoWindows();
    }

    /**
     * Non-View arguments throw ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        onClick((View) o);
        return Unit.INSTANCE;
    }
}

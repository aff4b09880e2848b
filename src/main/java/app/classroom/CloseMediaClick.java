/*
 * Click handler that ignores the clicked view and calls DevWindowTest.closeMediaTest; INSTANCE is
 * shared and holds no state.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CloseMediaClick extends Lambda implements Function1 {
    public static final CloseMediaClick INSTANCE = new CloseMediaClick();

    public CloseMediaClick() {
        super(1);
    }

    public final void onClick(View it) {
        // A null view throws here, so closeMediaTest runs only for a real click target.
        Intrinsics.checkNotNullParameter(it, "it");
        DevWindowTest.closeMediaTest();
    }

    @Override
    public Object invoke(Object o) {
        onClick((View) o);
        return Unit.INSTANCE;
    }
}

/*
 * Click handler whose shared, stateless INSTANCE calls DevWindowTest.moveMediaTest for every
 * click.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MoveMediaClick extends Lambda implements Function1 {
    public static final MoveMediaClick INSTANCE = new MoveMediaClick();

    public MoveMediaClick() {
        super(1);
    }

    public final void onClick(View it) {
        // A null View throws here, before the test call runs, even though the View is not
        // otherwise used.
        Intrinsics.checkNotNullParameter(it, "it");
        DevWindowTest.moveMediaTest();
    }

    @Override
    public Object invoke(Object o) {
        // Bridges the untyped Function1 call to onClick; a non-View argument fails the cast.
        onClick((View) o);
        return Unit.INSTANCE;
    }
}

/*
 * Click handler whose shared, stateless INSTANCE calls DevWindowTest.movePptTest on every click.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovePptClick extends Lambda implements Function1 {
    public static final MovePptClick INSTANCE = new MovePptClick();

    public MovePptClick() {
        super(1);
    }

    public final void onClick(View it) {
        // A null View throws here, so the test call never runs for it, though the View is
        // otherwise unused.
        Intrinsics.checkNotNullParameter(it, "it");
        DevWindowTest.movePptTest();
    }

    @Override
    public Object invoke(Object o) {
        // A non-View argument fails this cast before onClick.
        onClick((View) o);
        return Unit.INSTANCE;
    }
}

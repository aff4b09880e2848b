/*
 * Click handler: the stateless shared INSTANCE calls DevWindowTest.normalizePptTest on every
 * click.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NormalizePptClick extends Lambda implements Function1 {
    public static final NormalizePptClick INSTANCE = new NormalizePptClick();

    public NormalizePptClick() {
        super(1);
    }

    public final void onClick(View it) {
        // A null View throws here, ahead of the test call, though the View serves no other
        // purpose.
        Intrinsics.checkNotNullParameter(it, "it");
        DevWindowTest.normalizePptTest();
    }

    @Override
    public Object invoke(Object o) {
        // A non-View argument fails this cast before onClick runs.
        onClick((View) o);
        return Unit.INSTANCE;
    }
}

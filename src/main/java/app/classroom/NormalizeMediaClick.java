/*
 * Click handler: the shared, stateless INSTANCE calls DevWindowTest.normalizeMediaTest for every
 * click.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NormalizeMediaClick extends Lambda implements Function1 {
    public static final NormalizeMediaClick INSTANCE = new NormalizeMediaClick();

    public NormalizeMediaClick() {
        super(1);
    }

    public final void onClick(View it) {
        // Throws on a null View before the test call, even though the View is not otherwise read.
        Intrinsics.checkNotNullParameter(it, "it");
        DevWindowTest.normalizeMediaTest();
    }

    @Override
    public Object invoke(Object o) {
        // Bridges the untyped Function1 call; a non-View argument fails the cast.
        onClick((View) o);
        return Unit.INSTANCE;
    }
}

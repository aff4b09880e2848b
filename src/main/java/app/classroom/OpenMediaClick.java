/*
 * Click handler: the shared INSTANCE calls DevWindowTest.openMediaTest on each click and keeps no
 * state.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenMediaClick extends Lambda implements Function1 {
    public static final OpenMediaClick INSTANCE = new OpenMediaClick();

    public OpenMediaClick() {
        super(1);
    }

    public final void onClick(View it) {
        // Throws on a null View before the test call, although the View is not otherwise used.
        Intrinsics.checkNotNullParameter(it, "it");
        DevWindowTest.openMediaTest();
    }

    @Override
    public Object invoke(Object o) {
        // A non-View argument fails the cast here.
        onClick((View) o);
        return Unit.INSTANCE;
    }
}

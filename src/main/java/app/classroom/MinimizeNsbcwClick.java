/*
 * Click handler that ignores the clicked view and calls DevWindowTest.minimizeNsbcwTest through
 * its shared INSTANCE.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MinimizeNsbcwClick extends Lambda implements Function1 {
    public static final MinimizeNsbcwClick INSTANCE = new MinimizeNsbcwClick();

    public MinimizeNsbcwClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        // A non-null argument that is not a View throws ClassCastException before
        // minimizeNsbcwTest runs.
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        DevWindowTest.minimizeNsbcwTest();
    }
}

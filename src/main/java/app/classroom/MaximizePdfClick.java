/*
 * Click handler that ignores the clicked view and calls DevWindowTest.maximizeDocumentTest through
 * its shared INSTANCE.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MaximizePdfClick extends Lambda implements Function1 {
    public static final MaximizePdfClick INSTANCE = new MaximizePdfClick();

    public MaximizePdfClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        // A non-null argument that is not a View throws ClassCastException before
        // maximizeDocumentTest runs.
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        DevWindowTest.maximizeDocumentTest();
    }
}

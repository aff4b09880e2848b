/*
 * Click handler that ignores the clicked view and calls DevWindowTest.closeDocumentTest through
 * its shared INSTANCE.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClosePdfClick extends Lambda implements Function1 {
    public static final ClosePdfClick INSTANCE = new ClosePdfClick();

    public ClosePdfClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        // The untyped invoke casts to View and returns Unit, so it fits a Kotlin (View) -> Unit
        // callback.
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        DevWindowTest.closeDocumentTest();
    }
}

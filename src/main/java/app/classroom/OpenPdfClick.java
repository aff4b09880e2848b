/*
 * Click handler whose shared, stateless INSTANCE calls DevWindowTest.openDocumentTest on each
 * click.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenPdfClick extends Lambda implements Function1 {
    public static final OpenPdfClick INSTANCE = new OpenPdfClick();

    public OpenPdfClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        DevWindowTest.openDocumentTest();
    }
}

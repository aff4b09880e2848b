package app.classroom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton click handler that sends a mic connection message built by RemainingTimeBuilder; the
 * clicked view is never read.
 */
public final class SetRemainingTimeClick extends Lambda implements Function1 {
    public static final SetRemainingTimeClick INSTANCE = new SetRemainingTimeClick();

    public SetRemainingTimeClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        DevWindowTest.sendMicConnection(RemainingTimeBuilder.INSTANCE);
    }
}

package app.classroom;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Singleton click handler that sends a mic connection message configured by MicConnectionSetup;
 * the clicked view is ignored.
 */
public final class ConnectMicClick extends Lambda implements Function1 {
    public static final ConnectMicClick INSTANCE = new ConnectMicClick();

    public ConnectMicClick() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object view) {
        invoke((View) view);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        DevWindowTest.sendMicConnection(MicConnectionSetup.INSTANCE);
    }
}

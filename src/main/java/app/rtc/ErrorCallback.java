/*
 * Hands an engine error code and its looked-up description to one listener's onError; the generic
 * invoke casts its argument to RtcEventListener and returns Unit so forEachListener can run it.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorCallback extends Lambda implements Function1 {

    public final int error;

    public final String description;

    public ErrorCallback(int error, String description) {
        super(1);
        this.error = error;
        this.description = description;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onError(this.error, this.description);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

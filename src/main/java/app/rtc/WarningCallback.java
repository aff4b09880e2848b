/*
 * Hands an engine warning code and the description from RtcEngine.getErrorDescription to one
 * listener's onWarning; the generic invoke casts its argument and returns Unit so forEachListener
 * can run it.
 */
package app.rtc;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WarningCallback extends Lambda implements Function1 {

    public final int warning;

    public final String description;

    public WarningCallback(int warning, String description) {
        super(1);
        this.warning = warning;
        this.description = description;
    }

    public final void invoke(RtcEventListener listener) {
        listener.onWarning(this.warning, this.description);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((RtcEventListener) obj);
        return Unit.INSTANCE;
    }
}

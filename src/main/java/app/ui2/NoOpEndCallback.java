/*
 * Default end callback of Floatable.ListenerSet: a single shared instance that checks its
 * Floatable argument for null and otherwise does nothing, returning Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpEndCallback extends Lambda implements Function1 {
    public static final NoOpEndCallback INSTANCE = new NoOpEndCallback();

    public NoOpEndCallback() {
        super(1);
    }

    public final void ignoreFloatable(Floatable it) {
        Intrinsics.checkNotNullParameter(it, "<anonymous parameter 0>");
    }

    @Override
    public Object invoke(Object it) {
        ignoreFloatable((Floatable) it);
        return Unit.INSTANCE;
    }
}

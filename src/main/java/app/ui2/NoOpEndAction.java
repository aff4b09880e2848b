/*
 * Default end action for Floatable.fadeOut: one shared instance whose invoke does nothing and
 * returns Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpEndAction extends Lambda implements Function0 {
    public static final NoOpEndAction INSTANCE = new NoOpEndAction();

    public NoOpEndAction() {
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}

/*
 * A zero-argument callback that does nothing. Callbacks uses the shared instance as its default
 * normalize action, so an unset action has no effect.
 */
package app.blackboard.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpNormalize extends Lambda implements Function0 {
    public static final NoOpNormalize INSTANCE = new NoOpNormalize();

    public NoOpNormalize() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.noop();
        return Unit.INSTANCE;
    }

    public final void noop() {
    }
}

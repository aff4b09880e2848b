/*
 * The default title callback for Callbacks: it casts its argument to String and then ignores it,
 * so a non-String argument fails the cast.
 */
package app.blackboard.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpTitle extends Lambda implements Function1 {
    public static final NoOpTitle INSTANCE = new NoOpTitle();

    public NoOpTitle() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        this.noop((String)arg);
        return Unit.INSTANCE;
    }

    public final void noop(String title) {
    }
}

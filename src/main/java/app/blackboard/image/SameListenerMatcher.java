/*
 * A predicate that reports whether a listener equals the one captured at construction.
 * WindowController.addListener passes it to removeAll to drop an existing equal entry before
 * adding the listener again.
 */
package app.blackboard.image;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SameListenerMatcher extends Lambda implements Function1 {
    public final WindowController.WindowListener listener;

    public SameListenerMatcher(WindowController.WindowListener listener) {
        super(1);
        this.listener = listener;
    }

    @Override
    public Object invoke(Object arg) {
        return this.matches((WindowController.WindowListener)arg);
    }

    public final Boolean matches(WindowController.WindowListener it) {
        return Intrinsics.areEqual(it, this.listener);
    }
}

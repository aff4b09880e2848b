/*
 * Predicate passed to Kotlin's removeAll to drop entries of the blackboard's pending-listener list
 * whose weakly held listener has been collected. It holds no state, so the one shared INSTANCE
 * serves every call.
 */
package com.aldalix.blackboard;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearedPendingFilter extends Lambda<Boolean> implements Function1<WeakReference<Blackboard.GeoScrollListener>, Boolean> {
    public static final ClearedPendingFilter INSTANCE = new ClearedPendingFilter();

    @Override
    public Boolean invoke(WeakReference<Blackboard.GeoScrollListener> it) {
        return isCleared(it);
    }

    /**
     * True when the pending listener has been garbage collected.
     */
    public final Boolean isCleared(WeakReference<Blackboard.GeoScrollListener> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.get() == null;
    }

    public ClearedPendingFilter() {
        // Arity 1 for the Kotlin Lambda base, matching invoke's single argument.
        super(1);
    }
}

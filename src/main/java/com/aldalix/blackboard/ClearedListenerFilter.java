package com.aldalix.blackboard;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Predicate that prunes garbage collected listeners from the blackboard's scroll listeners.
 */
public final class ClearedListenerFilter extends Lambda<Boolean> implements Function1<WeakReference<Blackboard.GeoScrollListener>, Boolean> {
    /**
     * Stateless, so this single shared instance is used by notifyScrollListeners with removeAll.
     */
    public static final ClearedListenerFilter INSTANCE = new ClearedListenerFilter();

    @Override
    public Boolean invoke(WeakReference<Blackboard.GeoScrollListener> it) {
        return isCleared(it);
    }

    /**
     * True when the listener has been garbage collected.
     */
    public final Boolean isCleared(WeakReference<Blackboard.GeoScrollListener> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.get() == null;
    }

    public ClearedListenerFilter() {
        // Arity 1, matching the single WeakReference argument of invoke.
        super(1);
    }
}

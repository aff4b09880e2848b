/*
 * Predicate that removeScrollListener passes to Kotlin's removeAll. It matches each weak reference
 * whose current referent equals the stored listener under null-safe equality, so every duplicate
 * entry for that listener goes. Cleared references compare unequal to the non-null listener and
 * stay in the list.
 */
package com.aldalix.blackboard;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListenerRemovalFilter extends Lambda<Boolean> implements Function1<WeakReference<Blackboard.GeoScrollListener>, Boolean> {
    public final Blackboard.GeoScrollListener listener;

    @Override
    public Boolean invoke(WeakReference<Blackboard.GeoScrollListener> it) {
        return matchesListener(it);
    }

    /**
     * Filter predicate that strips out a specific listener instance.
     */
    public final Boolean matchesListener(WeakReference<Blackboard.GeoScrollListener> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Intrinsics.areEqual(it.get(), listener);
    }

    public ListenerRemovalFilter(Blackboard.GeoScrollListener listener) {
        super(1);
        this.listener = listener;
    }
}

/*
 * Two stateless helpers that work on any Collection. Each first scans with the collection's
 * iterator, then hands off to the collection's own add or removeAll.
 */
package app.util;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;

public abstract class CollectionUtilsKt {
    // Returns the equal element already present, or the result of adding the value.
    public static final Object addIfAbsent(Collection collection, Object value) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Object found = null;
        Iterator iterator2 = collection.iterator();
        while (iterator2.hasNext()) {
            Object it = iterator2.next();
            if (Intrinsics.areEqual(it, value)) {
                found = it;
                break;
            }
        }
        // A Boolean from add comes back only when no element equals value, so callers get either
        // the stored element or a Boolean and must check which. A stored null equal to a null
        // value leaves found null, so that case also calls add.
        return found == null ? Boolean.valueOf(collection.add(value)) : found;
    }

    // Removes every element matching cb and returns the first one, or null.
    public static final Object removeMatching(Collection collection, Function1 cb) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(cb, "cb");
        Object element = null;
        Iterator iterator2 = collection.iterator();
        while (iterator2.hasNext()) {
            Object candidate = iterator2.next();
            if (((Boolean)cb.invoke(candidate)).booleanValue()) {
                element = candidate;
                break;
            }
        }
        // The first match is captured before removeAll because it is gone afterwards; cb therefore
        // runs a second time on elements the loop already tested.
        CollectionsKt.removeAll(collection, cb);
        return element;
    }
}

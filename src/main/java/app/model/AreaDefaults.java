/*
 * Holds one shared empty list and one WeakReference to null. Area's defaulting constructor uses
 * them, so every defaulted area shares these exact instances.
 */
package app.model;

import java.lang.ref.WeakReference;
import java.util.List;
import kotlin.collections.CollectionsKt;

public abstract class AreaDefaults {
    public static final List emptyItems = CollectionsKt.emptyList();
    public static final WeakReference emptyParentRef = new WeakReference(null);

    public static final List getEmptyItems() {
        return emptyItems;
    }

    public static final WeakReference getEmptyParentRef() {
        return emptyParentRef;
    }
}

package app.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import androidx.core.view.ViewGroupKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewGroupExtensionsKt {
    
    /**
     * Scans every direct child, comparing each with vi via Intrinsics.areEqual. vi is added only when none
     * matches.
     */
    public static final void addViewIfAbsent(ViewGroup group, View vi) {
        Iterator iterator = ViewGroupKt.getChildren(group).iterator();
        Object child;
        // Look for vi among the current children
        do {
            if (!iterator.hasNext()) {
                child = null;
                break;
            }
            child = iterator.next();
        } while (!Intrinsics.areEqual(child, vi));
        // A null child means the scan found no match. addView throws if vi already has a different
        // parent.
        if (child == null) {
            group.addView(vi);
            Unit unit = Unit.INSTANCE;
        }
    }
    
    /**
     * Same check as addViewIfAbsent. Only a newly added vi gets the given width and height; a
     * child already present keeps its layout params.
     */
    public static final void addViewIfAbsentAt(ViewGroup group, View vi, int width, int height) {
        Iterator iterator = ViewGroupKt.getChildren(group).iterator();
        Object child;
        // Look for vi among the current children
        do {
            if (!iterator.hasNext()) {
                child = null;
                break;
            }
            child = iterator.next();
        } while (!Intrinsics.areEqual(child, vi));
        if (child == null) {
            group.addView(vi, width, height);
            Unit unit = Unit.INSTANCE;
        }
    }
}

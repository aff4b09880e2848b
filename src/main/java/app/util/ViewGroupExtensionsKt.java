package app.util;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public abstract class ViewGroupExtensionsKt {
    
    /**
     * Scans every direct child, comparing each with vi via v5.h_2.a. vi is added only when none
     * matches.
     */
    public static final void addViewIfAbsent(ViewGroup $this$addViewIfAbsent, View vi) {
        Iterator iterator = g0.p0_2.a($this$addViewIfAbsent).iterator();
        Object child;
        // Look for vi among the current children
        do {
            if (!iterator.hasNext()) {
                child = null;
                break;
            }
            child = iterator.next();
        } while (!v5.h_2.a(child, vi));
        // A null child means the scan found no match. addView throws if vi already has a different
        // parent.
        if (child == null) {
            $this$addViewIfAbsent.addView(vi);
            l5.m_2 unit = l5.m_2.a;
        }
    }
    
    /**
     * Same check as addViewIfAbsent. Only a newly added vi gets the given width and height; a
     * child already present keeps its layout params.
     */
    public static final void addViewIfAbsentAt(ViewGroup $this$addViewIfAbsentAt, View vi, int width, int height) {
        Iterator iterator = g0.p0_2.a($this$addViewIfAbsentAt).iterator();
        Object child;
        // Look for vi among the current children
        do {
            if (!iterator.hasNext()) {
                child = null;
                break;
            }
            child = iterator.next();
        } while (!v5.h_2.a(child, vi));
        if (child == null) {
            $this$addViewIfAbsentAt.addView(vi, width, height);
            l5.m_2 unit = l5.m_2.a;
        }
    }
}

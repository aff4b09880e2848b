package com.aldalix.base;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A LinearLayoutManager (vertical by default) that survives the "Inconsistency detected" index
 * error RecyclerView throws in a layout pass when an adapter's data changed without a matching
 * notify: the pass is logged and skipped, and the next one lays out the new data.
 */
public class TolerantLinearLayoutManager extends LinearLayoutManager {

    public TolerantLinearLayoutManager(Context context) {
        super(context);
    }

    public TolerantLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Mask bit 2 gives orientation its default (VERTICAL), bit 4 gives reverseLayout false.
     */
    public TolerantLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int mask,
                                       DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? RecyclerView.VERTICAL : orientation, (mask & 4) == 0 && reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TolerantLayoutManager", "onLayoutChildren", e);
        }
    }
}

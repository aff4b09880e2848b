/*
 * Tracks whether a widget view is expanded, along with an expanded component id hint, and saves
 * and restores both through a Bundle. After a restore that finds the expanded flag set, it calls p
 * on a CoordinatorLayout parent with the view; other parents are left alone.
 */
package ui.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ui.expandable.a_2;

public final class ExpandableHelper {

    public final View view;

    public boolean expanded = false;

    public int expandedComponentIdHint = 0;

    public ExpandableHelper(a_2 expandableWidget) {
        // The widget passed in must itself be a View, since it is cast and kept as one.
        view = (View) expandableWidget;
    }

    public final void notifyParentOfExpansion() {
        ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).p(view);
        }
    }

    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onRestoreInstanceState(Bundle state) {
        // Missing keys fall back to collapsed and a hint of 0.
        expanded = state.getBoolean("expanded", false);
        expandedComponentIdHint = state.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            notifyParentOfExpansion();
        }
    }

    public Bundle onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putBoolean("expanded", expanded);
        state.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return state;
    }

    public void setExpandedComponentIdHint(int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}

/*
 * Keeps weak references to views that AppUtilsKt.hideKeyboardOnOutsideTouch receives along with
 * each touch event. Hosts expose their helper through HideInputHost. addView ignores null and
 * views already referenced, and removeView drops every reference to the view through
 * ViewMatchPredicate.
 */
package app.ui2;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.display.AppUtilsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class HideInputHelper {
    public final List viewRefs = new ArrayList();

    public interface HideInputHost {
        HideInputHelper getHideInputActivityComponent();
    }

    public final void addView(View view) {
        if (view == null) {
            return;
        }
        // Duplicates are detected by comparing referents. References whose views were collected
        // stay in the list.
        for (Object ref : this.viewRefs) {
            if (Intrinsics.areEqual(((WeakReference) ref).get(), view)) {
                return;
            }
        }
        this.viewRefs.add(new WeakReference(view));
    }

    /**
     * Hands over the whole list, including any cleared references.
     */
    public final void hideInputOnTouch(Activity activity, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AppUtilsKt.hideKeyboardOnOutsideTouch(activity, motionEvent, this.viewRefs);
    }

    public final void removeView(View view) {
        if (view == null) {
            return;
        }
        CollectionsKt.removeAll(this.viewRefs, new ViewMatchPredicate(view));
    }
}

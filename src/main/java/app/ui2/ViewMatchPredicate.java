/*
 * Predicate for HideInputHelper.removeView that is true for a WeakReference whose referent equals
 * the given view.
 */
package app.ui2;

import android.view.View;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewMatchPredicate extends Lambda implements Function1 {
    public final View view;

    public ViewMatchPredicate(View view) {
        super(1);
        this.view = view;
    }

    public Object invoke(Object obj) {
        return matchesView((WeakReference) obj);
    }

    public final Boolean matchesView(WeakReference it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A cleared reference yields null, which never equals the non-null view that removeView
        // passes, so cleared references are kept.
        return Boolean.valueOf(Intrinsics.areEqual(it.get(), this.view));
    }
}

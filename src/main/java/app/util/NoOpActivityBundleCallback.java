/*
 * Two-argument function that accepts an activity and a bundle and does nothing;
 * ActivityLifecycleHook uses its single instance as the default created and save-state action.
 */
package app.util;

import android.app.Activity;
import android.os.Bundle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpActivityBundleCallback extends Lambda implements Function2 {
    
    public static final NoOpActivityBundleCallback INSTANCE = new NoOpActivityBundleCallback();
    
    public NoOpActivityBundleCallback() {
        super(2);
    }
    
    @Override
    public Object invoke(Object o, Object o1) {
        // Casts both arguments, so a non-null argument of another type throws ClassCastException.
        invoke((Activity) o, (Bundle) o1);
        return Unit.INSTANCE;
    }

    // Default action: ignores the activity and bundle
    public final void invoke(Activity activity, Bundle bundle) {
    }
}

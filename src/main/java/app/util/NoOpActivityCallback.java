/*
 * One-argument function that accepts an activity and does nothing; ActivityLifecycleHook uses its
 * single instance for its five activity-only events.
 */
package app.util;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpActivityCallback extends Lambda implements Function1 {
    
    public static final NoOpActivityCallback INSTANCE = new NoOpActivityCallback();
    
    public NoOpActivityCallback() {
        super(1);
    }
    
    @Override
    public Object invoke(Object o) {
        // Returns Unit after the typed call, since Function1 needs an object result.
        invoke((Activity) o);
        return Unit.INSTANCE;
    }

    // Default action: ignores the activity
    public final void invoke(Activity activity) {
    }
}

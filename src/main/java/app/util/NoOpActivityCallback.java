package app.util;

import android.app.Activity;

/**
 * Shared default for every single-activity lifecycle action in ActivityLifecycleHook.
 */
public final class NoOpActivityCallback extends v5.i_2 implements u5.l_2 {
    
    public static final NoOpActivityCallback INSTANCE = new NoOpActivityCallback();
    
    public NoOpActivityCallback() {
        super(1);
    }
    
    @Override
    public Object c(Object o) {
        // A non-null argument that is not an Activity fails this cast.
        invoke((Activity) o);
        return l5.m_2.a;
    }

    // Default action: ignores the activity
    public final void invoke(Activity activity) {
    }
}

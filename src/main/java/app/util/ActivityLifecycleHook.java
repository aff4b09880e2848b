package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps one replaceable action per activity lifecycle event. Each action starts as a shared no-op.
 */
public final class ActivityLifecycleHook {
    public static final Companion COMPANION = new Companion(null);
    public static final u5.l_2 DEFAULT_ACTIVITY_ACTION = NoOpActivityCallback.INSTANCE;
    public static final u5.p_2 DEFAULT_ACTIVITY_BUNDLE_ACTION = NoOpActivityBundleCallback.INSTANCE;

    /**
     * The Application is held weakly, so this hook does not keep it alive.
     */
    public WeakReference<Application> appRef;
    public u5.p_2 onCreated;
    public u5.l_2 onStarted;
    public u5.l_2 onResumed;
    public u5.l_2 onPaused;
    public u5.l_2 onStopped;
    public u5.p_2 onSaveInstanceState;
    public u5.l_2 onDestroyed;

    public ActivityLifecycleHook(Application app) {
        appRef = new WeakReference<>(app);
        onCreated = DEFAULT_ACTIVITY_BUNDLE_ACTION;
        onStarted = DEFAULT_ACTIVITY_ACTION;
        onResumed = DEFAULT_ACTIVITY_ACTION;
        onPaused = DEFAULT_ACTIVITY_ACTION;
        onStopped = DEFAULT_ACTIVITY_ACTION;
        onSaveInstanceState = DEFAULT_ACTIVITY_BUNDLE_ACTION;
        onDestroyed = DEFAULT_ACTIVITY_ACTION;
    }

    /**
     * The callbacks read each action through these accessors when the event fires. An action
     * replaced after registration therefore still takes effect.
     */
    public static final u5.p_2 getOnCreated(ActivityLifecycleHook hook) {
        return hook.onCreated;
    }

    public static final u5.l_2 getOnDestroyed(ActivityLifecycleHook hook) {
        return hook.onDestroyed;
    }

    public static final u5.l_2 getOnPaused(ActivityLifecycleHook hook) {
        return hook.onPaused;
    }

    public static final u5.l_2 getOnResumed(ActivityLifecycleHook hook) {
        return hook.onResumed;
    }

    public static final u5.p_2 getOnSaveInstanceState(ActivityLifecycleHook hook) {
        return hook.onSaveInstanceState;
    }

    public static final u5.l_2 getOnStarted(ActivityLifecycleHook hook) {
        return hook.onStarted;
    }

    public static final u5.l_2 getOnStopped(ActivityLifecycleHook hook) {
        return hook.onStopped;
    }

    /**
     * Registers lifecycle callbacks that forward to the configured actions.
     * @see Application.ActivityLifecycleCallbacks
     */
    public final Application registerCallbacks() {
        // This one callbacks object forwards all seven events. Each call to registerCallbacks
        // registers a new object, so repeated calls run every action once per registration.
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                getOnCreated(ActivityLifecycleHook.this).e(activity, bundle);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                getOnDestroyed(ActivityLifecycleHook.this).c(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                getOnPaused(ActivityLifecycleHook.this).c(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                getOnResumed(ActivityLifecycleHook.this).c(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                getOnSaveInstanceState(ActivityLifecycleHook.this).e(activity, outState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                getOnStarted(ActivityLifecycleHook.this).c(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                getOnStopped(ActivityLifecycleHook.this).c(activity);
            }
        };
        // Registration is skipped if the Application has already been collected.
        Application application = appRef.get();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        // The reference is read again and passed to v5.h_2.c before it is returned.
        Application registered = appRef.get();
        v5.h_2.c(registered);
        return registered;
    }

    /**
     * Only onCreated and onResumed have setters. The other actions can be changed only through
     * their public fields.
     */
    public final ActivityLifecycleHook setOnCreated(u5.p_2 cb) {
        onCreated = cb;
        return this;
    }

    public final ActivityLifecycleHook setOnResumed(u5.l_2 cb) {
        onResumed = cb;
        return this;
    }

    public static final class Companion {
        public Companion(v5.f_2 marker) {
            this();
        }

        public Companion() {
        }
    }
}

/*
 * Keeps one replaceable action per activity lifecycle event and forwards the events of every
 * activity in the application to those actions. The constructor fills all seven action fields with
 * shared no-op callbacks. Callers then replace some of them through the chainable setters or the
 * public fields. Nothing is forwarded until registerCallbacks runs. It builds an
 * ActivityLifecycleCallbacks whose seven methods each look up the matching field and invoke it
 * with the activity, plus the bundle for the created and save-state events.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleHook {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Shared stateless defaults: every action field starts as one of these, so an event with no
     * configured action runs and has no effect.
     */
    public static final Function1 DEFAULT_ACTIVITY_ACTION = NoOpActivityCallback.INSTANCE;
    public static final Function2 DEFAULT_ACTIVITY_BUNDLE_ACTION = NoOpActivityBundleCallback.INSTANCE;

    /**
     * Held weakly so this hook does not keep the application reachable; registerCallbacks is the
     * only method that reads it.
     */
    public WeakReference<Application> appRef;
    public Function2 onCreated;
    public Function1 onStarted;
    public Function1 onResumed;
    public Function1 onPaused;
    public Function1 onStopped;
    public Function2 onSaveInstanceState;
    public Function1 onDestroyed;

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
     * Static accessors used by the anonymous callbacks. Each event reads the field at that moment,
     * so an action assigned after registration takes effect for later events.
     */
    public static final Function2 getOnCreated(ActivityLifecycleHook hook) {
        return hook.onCreated;
    }

    public static final Function1 getOnDestroyed(ActivityLifecycleHook hook) {
        return hook.onDestroyed;
    }

    public static final Function1 getOnPaused(ActivityLifecycleHook hook) {
        return hook.onPaused;
    }

    public static final Function1 getOnResumed(ActivityLifecycleHook hook) {
        return hook.onResumed;
    }

    public static final Function2 getOnSaveInstanceState(ActivityLifecycleHook hook) {
        return hook.onSaveInstanceState;
    }

    public static final Function1 getOnStarted(ActivityLifecycleHook hook) {
        return hook.onStarted;
    }

    public static final Function1 getOnStopped(ActivityLifecycleHook hook) {
        return hook.onStopped;
    }

    /**
     * Registers lifecycle callbacks that forward to the configured actions.
     * @see Application.ActivityLifecycleCallbacks
     */
    public final Application registerCallbacks() {
        // A new callbacks object is created on each call. Calling registerCallbacks twice
        // registers two objects, and each event then runs its action twice.
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                getOnCreated(ActivityLifecycleHook.this).invoke(activity, bundle);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                getOnDestroyed(ActivityLifecycleHook.this).invoke(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                getOnPaused(ActivityLifecycleHook.this).invoke(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                getOnResumed(ActivityLifecycleHook.this).invoke(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                getOnSaveInstanceState(ActivityLifecycleHook.this).invoke(activity, outState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                getOnStarted(ActivityLifecycleHook.this).invoke(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                getOnStopped(ActivityLifecycleHook.this).invoke(activity);
            }
        };
        // Registration is skipped when the application has already been collected.
        Application application = appRef.get();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        // The reference is read again and passed to Intrinsics.checkNotNull before it is returned.
        Application registered = appRef.get();
        // Throws NullPointerException when the reference has been cleared, including when the
        // registration above was skipped; otherwise the live application is returned.
        Intrinsics.checkNotNull(registered);
        return registered;
    }

    /**
     * Chainable setters exist only for the created and resumed actions; the other action fields
     * are public and assigned directly.
     */
    public final ActivityLifecycleHook setOnCreated(Function2 cb) {
        onCreated = cb;
        return this;
    }

    public final ActivityLifecycleHook setOnResumed(Function1 cb) {
        onResumed = cb;
        return this;
    }

    /**
     * Holds no state; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}

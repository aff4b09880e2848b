/*
 * Wraps a screen host, held through weak references, so that presenter subclasses can reach the
 * host's activity, context, arguments, lifecycle and view binding without keeping the host alive.
 * The host type chooses which reference each getter reads. Every getter can return null once the
 * host has been collected. Resources, strings and colours come from the App instance instead, so
 * they stay available without a host. The lifecycle hooks clear the binding, so views are
 * reachable only between setBinding and view destruction.
 */
package app.facescan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.aldalix.onlineclassroom.App;

import app.ui.BaseNavFragment;
import app.ui.FragmentStackNavigator;

import kotlin.NoWhenBranchMatchedException;

import java.lang.ref.WeakReference;
import androidx.core.content.ContextCompat;

public abstract class BaseHostDelegate {
    public ViewBinding binding;
    /**
     * Both references are weak, so this delegate never keeps a destroyed fragment or activity
     * alive; callers must handle null results.
     */
    public WeakReference activityRef;
    public WeakReference fragmentRef;
    /**
     * Picks which weak reference the switch-based getters read. The only constructor sets it to
     * Fragment, and activityRef then holds null.
     */
    public HostType hostType;

    public static enum HostType {
        Activity,
        Fragment
    }

    /**
     * activityRef is filled with an empty reference rather than left null, so the Activity
     * branches return null instead of throwing.
     */
    public BaseHostDelegate(BaseNavFragment baseNavFragment) {
        this.activityRef = new WeakReference(null);
        this.fragmentRef = new WeakReference(null);
        this.hostType = HostType.Fragment;
        this.fragmentRef = new WeakReference(baseNavFragment);
    }

    /**
     * Tries in-app back navigation first: it pops the fragment stack when the fragment and its nav
     * host both exist. Otherwise it finishes the host activity, and does nothing if that is gone
     * too.
     */
    public final void goBack() {
        BaseNavFragment hostFragment = getHostFragment();
        if (hostFragment != null) {
            FragmentStackNavigator navigator = hostFragment.getNavHost();
            if (navigator != null) {
                navigator.popFragment();
                return;
            }
        }
        Activity activity = getHostActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * For a fragment host this is the activity the fragment is attached to, which is null when
     * detached or when the fragment was collected.
     */
    public final FragmentActivity getHostActivity() {
        switch (this.hostType) {
            case Fragment: {
                BaseNavFragment baseNavFragment = (BaseNavFragment) this.fragmentRef.get();
                return baseNavFragment != null ? baseNavFragment.getActivity() : null;
            }
            case Activity:
                return (FragmentActivity) this.activityRef.get();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final App getApp() {
        return App.Companion.getInstance();
    }

    /**
     * Returns null when the host is gone or supplied no arguments. A fragment host reads its
     * arguments bundle, and an activity host reads the "arguments" bundle extra of its launching
     * intent.
     */
    public final Bundle getHostArguments() {
        Bundle bundle = null;
        switch (this.hostType) {
            case Fragment: {
                BaseNavFragment baseNavFragment = (BaseNavFragment) this.fragmentRef.get();
                if (baseNavFragment != null) {
                    bundle = baseNavFragment.getArguments();
                }
                break;
            }
            case Activity: {
                // Activity hosts pass their arguments as an intent extra.
                AppCompatActivity appCompatActivity = (AppCompatActivity) this.activityRef.get();
                if (appCompatActivity != null) {
                    Intent intent = appCompatActivity.getIntent();
                    if (intent != null) {
                        bundle = intent.getBundleExtra("arguments");
                    }
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return bundle;
    }

    /**
     * Resolves against the application context, so it works after the host is gone, but it ignores
     * any activity-level theme.
     */
    public final int getColor(int colorRes) {
        return ContextCompat.getColor(getApp(), colorRes);
    }

    public final Context getHostContext() {
        switch (this.hostType) {
            case Fragment: {
                BaseNavFragment baseNavFragment = (BaseNavFragment) this.fragmentRef.get();
                return baseNavFragment != null ? baseNavFragment.getContext() : null;
            }
            case Activity:
                return (Context) this.activityRef.get();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Reads fragmentRef whatever hostType says, so goBack falls back to finishing the activity
     * when this is null.
     */
    public final BaseNavFragment getHostFragment() {
        return (BaseNavFragment) this.fragmentRef.get();
    }

    public final Resources getResources() {
        Resources resources = getApp().getResources();
        return resources;
    }

    public final Object getHostObject() {
        switch (this.hostType) {
            case Fragment:
                return this.fragmentRef.get();
            case Activity:
                return this.activityRef.get();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final String getStringRes(int id) {
        String string = getResources().getString(id);
        return string;
    }

    public final ViewBinding getBinding() {
        return this.binding;
    }

    /**
     * A fragment host yields its view lifecycle owner, not the fragment itself, so observers tied
     * to it stop when the view is destroyed. Calling it before the view exists makes
     * getViewLifecycleOwner throw.
     */
    public final LifecycleOwner getLifecycleOwner() {
        switch (this.hostType) {
            case Fragment: {
                BaseNavFragment baseNavFragment = (BaseNavFragment) this.fragmentRef.get();
                return baseNavFragment != null ? baseNavFragment.getViewLifecycleOwner() : null;
            }
            case Activity:
                return (LifecycleOwner) this.activityRef.get();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Dropping the binding at both view and host destruction makes getBinding and getRootView
     * return null afterwards, which subclasses must check.
     */
    public void onDestroyView() {
        this.binding = null;
    }

    public void onDestroy() {
        this.binding = null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public final void setBinding(ViewBinding viewBinding) {
        this.binding = viewBinding;
    }

    /**
     * Null before setBinding or after either destroy hook.
     */
    public final View getRootView() {
        ViewBinding viewBinding = this.binding;
        if (viewBinding != null) {
            return viewBinding.getRoot();
        }
        return null;
    }
}

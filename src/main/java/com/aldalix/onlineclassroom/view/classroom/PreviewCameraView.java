/*
 * Hosts a camera preview inside a FrameLayout and acts as its own LifecycleOwner. Attaching moves
 * a lazily created registry to RESUMED; detaching moves it to DESTROYED. While attached, and only
 * if the app reports itself active, the view watches a room-state camera flag. True adds a
 * full-size camera view from VideoViewManager, and false removes that view and forgets it.
 * Detaching while the app is active also stops the engine's preview.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.aldalix.onlineclassroom.App;

import app.rtc.VideoViewManager;
import app.rtc.StreamSource;
import app.rtc.VideoEngine;
import app.rtc.VideoEngineManager;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.welletro.RoomStateStore;

import app.util.ViewExtensionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreviewCameraView extends FrameLayout implements LifecycleOwner {
    public static final Companion Companion = new Companion(null);
    /**
     * Null when no camera view is attached; it is set only by ensureVideoView and cleared only by
     * removeVideoView.
     */
    public View cameraView;
    /**
     * Built on the first getLifecycle call, with this view as the registry's owner.
     */
    public final Lazy lifecycleRegistry;

    public PreviewCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.lifecycleRegistry = LazyKt.lazy(new LifecycleRegistryProvider(this));
    }

    public PreviewCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lifecycleRegistry = LazyKt.lazy(new LifecycleRegistryProvider(this));
    }

    public PreviewCameraView(Context context) {
        super(context);
        this.lifecycleRegistry = LazyKt.lazy(new LifecycleRegistryProvider(this));
    }

    @Override
    public LifecycleRegistry getLifecycle() {
        return getLifecycleRegistry();
    }

    private final LifecycleRegistry getLifecycleRegistry() {
        return (LifecycleRegistry) this.lifecycleRegistry.getValue();
    }

    public final View ensureVideoView() {
        View createdView;
        Log.d("PreviewCameraView", "ensureVideoView");
        // Drop a view the engine no longer knows before creating a new one.
        if (!VideoViewManager.Companion.getInstance().isValid(this.cameraView)) {
            removeVideoView();
        }
        // A still-valid view is reused, so repeated calls with the camera on add at most one
        // camera child.
        if (this.cameraView == null) {
            this.cameraView = VideoViewManager.Companion.getInstance().createView(getContext(), StreamSource.Camera, null);
            createdView = this.cameraView;
            if (createdView != null) {
                // Fills this frame in both directions; if createView returns null, addView still
                // receives that null.
                createdView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            addView(this.cameraView);
        }
        return this.cameraView;
    }

    public final void removeVideoView() {
        Log.d("PreviewCameraView", "removeAgoraVideoView");
        // The engine is told to drop the view before it is detached from its parent; the field is
        // passed even when it is null.
        VideoViewManager.Companion.getInstance().removeView(this.cameraView);
        View oldView = this.cameraView;
        if (oldView != null) {
            ViewExtensionsKt.removeFromParent(oldView);
        }
        this.cameraView = null;
    }

    @Override
    public void onAttachedToWindow() {
        Log.d("PreviewCameraView", "onAttachedToWindow");
        // The state goes to RESUMED before the observer is registered below, so it can act on
        // values as soon as it is added.
        getLifecycleRegistry().setCurrentState(Lifecycle.State.RESUMED);
        super.onAttachedToWindow();
        // When the app is inactive nothing is observed, so the camera view is never created on
        // this attach.
        if (!App.Companion.isActive()) {
            return;
        }
        // The observer is tied to this view as lifecycle owner, whose state follows attach and
        // detach.
        RoomStateStore.getSecondVideoFlowFor().observe(this, value -> onCameraEnabledChanged(PreviewCameraView.this, (Boolean) value));
    }

    /**
     * A null flag changes nothing. True ensures a camera view and false removes it, so afterwards
     * cameraView is non-null only when enabled, and the visibility step below then makes it
     * VISIBLE.
     */
    public static final void onCameraEnabledChanged(PreviewCameraView preview, Boolean isCamEnabled) {
        if (isCamEnabled == null) {
            return;
        }
        isCamEnabled.booleanValue();
        if (isCamEnabled.booleanValue()) {
            preview.ensureVideoView();
        } else {
            preview.removeVideoView();
        }
        View view = preview.cameraView;
        if (view != null) {
            view.setVisibility(isCamEnabled.booleanValue() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d("PreviewCameraView", "onDetachedFromWindow");
        // DESTROYED is set on every detach, even when the app is inactive and the preview is not
        // stopped.
        getLifecycleRegistry().setCurrentState(Lifecycle.State.DESTROYED);
        super.onDetachedFromWindow();
        if (!App.Companion.isActive()) {
            return;
        }
        // Uses the engine call's default arguments, passing null for the first parameter with
        // default mask 1.
        VideoEngine.DefaultImpls.stopPreview$default(VideoEngineManager.Companion.getInstance(), null, 1, null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}

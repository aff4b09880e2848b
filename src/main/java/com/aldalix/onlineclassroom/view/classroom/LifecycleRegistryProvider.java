/*
 * Creates the LifecycleRegistry owned by a PreviewCameraView; the view wraps this in LazyKt.lazy,
 * so the registry is built on first use.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.lifecycle.LifecycleRegistry;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class LifecycleRegistryProvider extends Lambda implements Function0 {
    public final PreviewCameraView view;

    public LifecycleRegistryProvider(PreviewCameraView view) {
        super(0);
        this.view = view;
    }

    @Override
    public final LifecycleRegistry invoke() {
        return new LifecycleRegistry(this.view);
    }
}

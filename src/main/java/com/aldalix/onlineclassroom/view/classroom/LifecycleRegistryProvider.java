package com.aldalix.onlineclassroom.view.classroom;

import androidx.lifecycle.LifecycleRegistry;

import u5.a_2;

import app.collections.i_2;

public final class LifecycleRegistryProvider extends i_2 implements a_2 {
    public final PreviewCameraView view;

    public LifecycleRegistryProvider(PreviewCameraView view) {
        super(0);
        this.view = view;
    }

    /**
     * Every call creates a new registry owned by the preview view.
     */
    @Override
    public final LifecycleRegistry a() {
        return new LifecycleRegistry(this.view);
    }
}

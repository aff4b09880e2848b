/*
 * Creates the LifecycleRegistry for a BaseWindow on first use, with the window as its owner.
 * BaseWindow then sets the state to RESUMED on attach and DESTROYED on detach.
 */
package com.aldalix.onlineclassroom.view.classroom;

import androidx.lifecycle.LifecycleRegistry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LifecycleFactory extends Lambda implements Function0 {
    public final BaseWindow window;

    @Override
    public final LifecycleRegistry invoke() {
        return new LifecycleRegistry(this.window);
    }

    public LifecycleFactory(BaseWindow window) {
        super(0);
        this.window = window;
    }
}

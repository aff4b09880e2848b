/*
 * Wraps an activity as a zero-argument Kotlin function that returns its ViewModelStore, which lets
 * ViewModelLazy scope a view model to that activity. The store is looked up again each time invoke
 * runs.
 */
package com.aldalix.onlineclassroom.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * ViewModelStore 提供器
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}

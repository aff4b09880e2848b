/*
 * Supplies an activity's default ViewModelProvider.Factory as a zero-argument Kotlin function, so
 * LoginActivity can pass it to ViewModelLazy. The factory is fetched from the activity only when
 * invoke is called.
 */
package com.aldalix.onlineclassroom.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 默认工厂提供器
 */
public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}

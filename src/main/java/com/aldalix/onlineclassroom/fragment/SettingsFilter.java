/*
 * Stateless predicate passed to MineFragment.findFragment that accepts a fragment only when it is
 * a SettingsFragment, so an existing settings page in the second navigator is reused; one shared
 * instance lives in INSTANCE.
 */
package com.aldalix.onlineclassroom.fragment;

import androidx.fragment.app.Fragment;

import app.ui.SettingsFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SettingsFilter extends Lambda<Boolean> implements Function1<Fragment, Boolean> {
    public static final SettingsFilter INSTANCE;

    static {
        SettingsFilter filter = new SettingsFilter();
        INSTANCE = filter;
    }

    public SettingsFilter() {
        super(1);
    }

    public final Boolean matches(Fragment it) {
        return it instanceof SettingsFragment;
    }

    @Override
    public Boolean invoke(Fragment fragment) {
        return matches(fragment);
    }
}

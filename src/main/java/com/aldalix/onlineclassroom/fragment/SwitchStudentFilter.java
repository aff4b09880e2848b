/*
 * Stateless predicate passed to MineFragment.findFragment that accepts a fragment only when it is
 * a StudentSwitchFragment, so an existing student-switch page in the second navigator is reused;
 * one shared instance lives in INSTANCE.
 */
package com.aldalix.onlineclassroom.fragment;

import androidx.fragment.app.Fragment;

import app.ui.StudentSwitchFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwitchStudentFilter extends Lambda<Boolean> implements Function1<Fragment, Boolean> {
    public static final SwitchStudentFilter INSTANCE;

    static {
        SwitchStudentFilter filter = new SwitchStudentFilter();
        INSTANCE = filter;
    }

    public SwitchStudentFilter() {
        super(1);
    }

    public final Boolean matches(Fragment it) {
        return it instanceof StudentSwitchFragment;
    }

    @Override
    public Boolean invoke(Fragment fragment) {
        return matches(fragment);
    }
}

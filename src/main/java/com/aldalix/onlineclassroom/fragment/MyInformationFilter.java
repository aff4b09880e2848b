package com.aldalix.onlineclassroom.fragment;

import androidx.fragment.app.Fragment;

import app.ui.MemberInfoFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless predicate for findFragment that accepts only MemberInfoFragment instances (the page
 * MineFragment creates); it is
 * shared through INSTANCE.
 */
public final class MyInformationFilter extends Lambda<Boolean> implements Function1<Fragment, Boolean> {
    public static final MyInformationFilter INSTANCE;

    static {
        MyInformationFilter filter = new MyInformationFilter();
        INSTANCE = filter;
    }

    public MyInformationFilter() {
        // Arity 1, matching the single argument invoke takes.
        super(1);
    }

    public final Boolean matches(Fragment it) {
        return it instanceof MemberInfoFragment;
    }

    @Override
    public Boolean invoke(Fragment fragment) {
        return matches(fragment);
    }
}

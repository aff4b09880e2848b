/*
 * Singleton initializer for studentChoicesLazy. It returns a new empty ArrayList, which
 * applySubjectData clears and refills with the choices parsed from each subject message.
 */
package com.aldalix.onlineclassroom.view.classroom;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class NsbcwWindow$StudentChoicesFactory extends Lambda implements Function0 {
    public static final NsbcwWindow$StudentChoicesFactory INSTANCE = new NsbcwWindow$StudentChoicesFactory();

    @Override
    public final List invoke() {
        return new ArrayList<>();
    }

    public NsbcwWindow$StudentChoicesFactory() {
        super(0);
    }
}

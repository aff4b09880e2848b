package com.aldalix.onlineclassroom.view.classroom;

import java.util.ArrayList;
import java.util.List;

import u5.a_2;

import app.collections.i_2;

/**
 * Supplies the mutable list of student choices that applySubjectData clears and refills.
 */
public final class NsbcwWindow$StudentChoicesFactory extends i_2 implements a_2 {
    public static final NsbcwWindow$StudentChoicesFactory INSTANCE = new NsbcwWindow$StudentChoicesFactory();

    @Override
    public final List a() {
        return new ArrayList<>();
    }

    public NsbcwWindow$StudentChoicesFactory() {
        super(0);
    }
}

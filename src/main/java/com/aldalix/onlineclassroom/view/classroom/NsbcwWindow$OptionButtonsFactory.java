package com.aldalix.onlineclassroom.view.classroom;

import java.util.ArrayList;
import java.util.List;

import u5.a_2;

import app.collections.i_2;

/**
 * Supplies the mutable list that bindOptionButtons fills, one list per window.
 */
public final class NsbcwWindow$OptionButtonsFactory extends i_2 implements a_2 {
    public static final NsbcwWindow$OptionButtonsFactory INSTANCE = new NsbcwWindow$OptionButtonsFactory();

    @Override
    public final List a() {
        return new ArrayList<>();
    }

    public NsbcwWindow$OptionButtonsFactory() {
        super(0);
    }
}

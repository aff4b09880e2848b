/*
 * Supplies a new LinearInterpolator each time it is invoked. FadeController passes the shared
 * instance to LazyKt.lazy, so each controller creates one interpolator on first use.
 */
package app.ui2;

import android.view.animation.LinearInterpolator;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class InterpolatorHolder extends Lambda<LinearInterpolator> implements Function0<LinearInterpolator> {
    public static final InterpolatorHolder instance = new InterpolatorHolder();

    public InterpolatorHolder() {
        super(0);
    }

    public final LinearInterpolator invoke() {
        return new LinearInterpolator();
    }
}

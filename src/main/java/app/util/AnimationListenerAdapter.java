/*
 * Adapts Animation.AnimationListener to three replaceable function fields, invoking the matching
 * one with the animation on each start, end or repeat event.
 */
package app.util;

import android.view.animation.Animation;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;

public final class AnimationListenerAdapter implements Animation.AnimationListener {
    public Function1 onAnimationStart;
    public Function1 onAnimationEnd;
    public Function1 onAnimationRepeat;

    /**
     * Each field starts as a shared no-op instance, so events with no configured action do
     * nothing.
     */
    public AnimationListenerAdapter() {
        this.onAnimationStart = NoOpAnimationStart.INSTANCE;
        this.onAnimationEnd = NoOpAnimationEnd.INSTANCE;
        this.onAnimationRepeat = NoOpAnimationRepeat.INSTANCE;
    }

    /**
     * Only the end action has a setter; the start and repeat fields are public and assigned
     * directly.
     */
    public final void setOnAnimationEnd(@NonNull Function1 onAnimationEnd) {
        this.onAnimationEnd = onAnimationEnd;
    }

    @Override
    public void onAnimationEnd(@NonNull Animation animation) {
        this.onAnimationEnd.invoke(animation);
    }

    @Override
    public void onAnimationRepeat(@NonNull Animation animation) {
        this.onAnimationRepeat.invoke(animation);
    }
    @Override
    public void onAnimationStart(@NonNull Animation animation) {
        this.onAnimationStart.invoke(animation);
    }
}

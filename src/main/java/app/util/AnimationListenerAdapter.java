package app.util;

import android.view.animation.Animation;

import androidx.annotation.NonNull;

/**
 * Forwards each Animation event to a replaceable action. Start and repeat keep their no-op
 * defaults because only the end action has a setter.
 */
public final class AnimationListenerAdapter implements Animation.AnimationListener {
    public u5.l_2 onAnimationStart;
    public u5.l_2 onAnimationEnd;
    public u5.l_2 onAnimationRepeat;

    public AnimationListenerAdapter() {
        this.onAnimationStart = NoOpAnimationStart.INSTANCE;
        this.onAnimationEnd = NoOpAnimationEnd.INSTANCE;
        this.onAnimationRepeat = NoOpAnimationRepeat.INSTANCE;
    }

    /**
     * Takes effect even on an animation already built with this adapter.
     */
    public final void setOnAnimationEnd(@NonNull u5.l_2 onAnimationEnd) {
        this.onAnimationEnd = onAnimationEnd;
    }

    @Override
    public void onAnimationEnd(@NonNull Animation animation) {
        this.onAnimationEnd.c(animation);
    }

    @Override
    public void onAnimationRepeat(@NonNull Animation animation) {
        this.onAnimationRepeat.c(animation);
    }
    @Override
    public void onAnimationStart(@NonNull Animation animation) {
        this.onAnimationStart.c(animation);
    }
}

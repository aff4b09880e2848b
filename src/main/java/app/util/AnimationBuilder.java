/*
 * Wraps an Animation with a fresh AnimationListenerAdapter. setOnAnimationEnd only configures the
 * adapter, and build attaches it to the animation and returns that same animation.
 */
package app.util;

import android.view.animation.Animation;

import androidx.annotation.NonNull;
import kotlin.jvm.functions.Function1;

public final class AnimationBuilder {
    public final Animation animation;
    public final AnimationListenerAdapter listener;

    public AnimationBuilder(@NonNull Animation animation) {
        this.animation = animation;
        this.listener = new AnimationListenerAdapter();
    }

    public AnimationBuilder setOnAnimationEnd(@NonNull Function1 cb) {
        listener.setOnAnimationEnd(cb);
        return this;
    }

    public Animation build() {
        // setAnimationListener replaces any listener already set on the animation.
        animation.setAnimationListener(listener);
        return animation;
    }
}

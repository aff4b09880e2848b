/*
 * Function that accepts an Animation and does nothing; AnimationListenerAdapter uses its single
 * instance as the default end action.
 */
package app.util;

import android.view.animation.Animation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpAnimationEnd extends Lambda implements Function1 {
    
    public static final NoOpAnimationEnd INSTANCE = new NoOpAnimationEnd();
    
    public NoOpAnimationEnd() {
        super(1);
    }
    
    @Override
    public Object invoke(Object o) {
        // Casts to Animation before the typed call, then returns Unit.
        invoke((Animation) o);
        return Unit.INSTANCE;
    }

    // Default action: ignores the animation
    public final void invoke(Animation animation) {
    }
}

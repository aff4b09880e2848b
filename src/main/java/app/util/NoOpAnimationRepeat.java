package app.util;

import android.view.animation.Animation;

/**
 * Default repeat action for AnimationListenerAdapter; it has no setter there.
 */
public final class NoOpAnimationRepeat extends v5.i_2 implements u5.l_2 {
    
    public static final NoOpAnimationRepeat INSTANCE = new NoOpAnimationRepeat();
    
    public NoOpAnimationRepeat() {
        super(1);
    }
    
    @Override
    public Object c(Object o) {
        // A non-null argument that is not an Animation fails this cast.
        invoke((Animation) o);
        return l5.m_2.a;
    }

    // Default action: ignores the animation
    public final void invoke(Animation animation) {
    }
}

/*
 * Stateless callback that ViewAnimatorBinder's constructor installs as the default start handler.
 * invoke calls the empty consume and returns Unit, so a start with no setStartCallback does
 * nothing; INSTANCE is shared.
 */
package app.util;

import kotlin.jvm.internal.Lambda;

public final class ViewAnimatorNoOpStart extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<android.animation.Animator, kotlin.Unit> {
    public static final ViewAnimatorNoOpStart INSTANCE = new ViewAnimatorNoOpStart();
    
    public ViewAnimatorNoOpStart() {
        super(1/*arity*/);
    }
    
    @java.lang.Override()
    public kotlin.Unit invoke(android.animation.Animator it) {
        consume(it);
        return kotlin.Unit.INSTANCE;
    }
    
    public final void consume(@org.jetbrains.annotations.NotNull()
    android.animation.Animator it) {
    }
}

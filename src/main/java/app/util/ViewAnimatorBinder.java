/*
 * Routes a ViewPropertyAnimator's listener events to four replaceable callbacks. The constructor
 * holds the animator weakly and fills every slot with a shared no-op, so events arriving before
 * any setter is called do nothing. setStartCallback and setEndCallback replace their slots and
 * return the binder for chaining. Finally, attachListener or startAnimation registers this object
 * as the animator's listener.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimatorBinder implements android.animation.Animator.AnimatorListener {
    /**
     * Both attachListener and startAnimation throw NullPointerException through checkNotNull if
     * the animator has been collected.
     */
    public java.lang.ref.WeakReference<android.view.ViewPropertyAnimator> animatorRef;
    /**
     * The cancel and repeat slots have no setters here, so they stay no-ops unless these public
     * fields are assigned directly.
     */
    public kotlin.jvm.functions.Function1<? super android.animation.Animator, kotlin.Unit> cancelCallback;
    public kotlin.jvm.functions.Function1<? super android.animation.Animator, kotlin.Unit> endCallback;
    public kotlin.jvm.functions.Function1<? super android.animation.Animator, kotlin.Unit> repeatCallback;
    public kotlin.jvm.functions.Function1<? super android.animation.Animator, kotlin.Unit> startCallback;
    
    public ViewAnimatorBinder(@org.jetbrains.annotations.NotNull()
    android.view.ViewPropertyAnimator target_) {
        super();
        Intrinsics.checkNotNullParameter(target_, "target_");
        animatorRef = new java.lang.ref.WeakReference<>(target_);
        repeatCallback = ViewAnimatorNoOpRepeat.INSTANCE;
        endCallback = ViewAnimatorNoOpEnd.INSTANCE;
        cancelCallback = ViewAnimatorNoOpCancel.INSTANCE;
        startCallback = ViewAnimatorNoOpStart.INSTANCE;
    }
    
    /**
     * Registers the listener without starting the animation and leaves the caller to start the
     * returned animator. setListener replaces any listener the animator had before.
     */
    @org.jetbrains.annotations.NotNull()
    public final android.view.ViewPropertyAnimator attachListener() {
        android.view.ViewPropertyAnimator animator = animatorRef.get();
        Intrinsics.checkNotNull(animator);
        animator.setListener(this);
        return animator;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final app.util.ViewAnimatorBinder setEndCallback(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super android.animation.Animator, kotlin.Unit> cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        endCallback = cb;
        return this;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final app.util.ViewAnimatorBinder setStartCallback(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super android.animation.Animator, kotlin.Unit> cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        startCallback = cb;
        return this;
    }
    
    /**
     * The listener is set before start, so the start event already reaches startCallback.
     */
    @org.jetbrains.annotations.NotNull()
    public final android.view.ViewPropertyAnimator startAnimation() {
        android.view.ViewPropertyAnimator animator = animatorRef.get();
        Intrinsics.checkNotNull(animator);
        animator.setListener(this);
        animator.start();
        return animator;
    }
    
    @java.lang.Override()
    public void onAnimationCancel(@org.jetbrains.annotations.NotNull()
    android.animation.Animator animation) {
        cancelCallback.invoke(animation);
    }
    
    @java.lang.Override()
    public void onAnimationEnd(@org.jetbrains.annotations.NotNull()
    android.animation.Animator animation) {
        endCallback.invoke(animation);
    }
    
    @java.lang.Override()
    public void onAnimationRepeat(@org.jetbrains.annotations.NotNull()
    android.animation.Animator animation) {
        repeatCallback.invoke(animation);
    }
    
    @java.lang.Override()
    public void onAnimationStart(@org.jetbrains.annotations.NotNull()
    android.animation.Animator animation) {
        startCallback.invoke(animation);
    }
}

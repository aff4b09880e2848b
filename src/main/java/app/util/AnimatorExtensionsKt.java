package app.util;

import app.classroom.StateInterpolator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Animation;
import kotlin.jvm.functions.Function1;

/**
 * Chainable helpers for ValueAnimator. Each one adds a listener and returns the same animator;
 * none removes a listener.
 */
public abstract class AnimatorExtensionsKt {
    
    /**
     * 添加更新监听器
     * @param updater
     * @return ValueAnimator 方便链式操作
     */
    public static final ValueAnimator withUpdater(ValueAnimator $this$withUpdater, StateInterpolator updater) {
        $this$withUpdater.addUpdateListener(updater);
        return $this$withUpdater;
    }
    
    /**
     * Returns a new builder each call. The listener is attached only when build() runs.
     */
    public static final AnimationBuilder toAnimationBuilder(Animation $this$toAnimationBuilder) {
        return new AnimationBuilder($this$toAnimationBuilder);
    }
    
    /**
     * Each call adds another listener, so calling it twice runs func twice per cancel.
     */
    public static final ValueAnimator doOnCancel(ValueAnimator $this$doOnCancel, Function1<? super Animator, kotlin.Unit> func) {
        $this$doOnCancel.addListener(new AnimatorListenerExt() {
            @Override
            public void onAnimationCancel(Animator animation) {
                func.invoke(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationEnd(this, animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationRepeat(this, animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationStart(this, animation);
            }
        });
        return $this$doOnCancel;
    }
    
    /**
     * Android also delivers onAnimationEnd after a cancel, so func runs for cancelled animations
     * too.
     */
    public static final ValueAnimator doOnEnd(ValueAnimator $this$doOnEnd, Function1<? super Animator, kotlin.Unit> func) {
        $this$doOnEnd.addListener(new AnimatorListenerExt() {
            @Override
            public void onAnimationCancel(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationCancel(this, animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                func.invoke(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationRepeat(this, animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationStart(this, animation);
            }
        });
        return $this$doOnEnd;
    }
    
    /**
     * Runs only if the animator's repeat count is nonzero.
     */
    public static final ValueAnimator doOnRepeat(ValueAnimator $this$doOnRepeat, Function1<? super Animator, kotlin.Unit> func) {
        $this$doOnRepeat.addListener(new AnimatorListenerExt() {
            @Override
            public void onAnimationCancel(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationCancel(this, animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationEnd(this, animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                func.invoke(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationStart(this, animation);
            }
        });
        return $this$doOnRepeat;
    }
    
    /**
     * func is added as a new listener on every call and is never removed.
     */
    public static final ValueAnimator doOnStart(ValueAnimator $this$doOnStart, Function1<? super Animator, kotlin.Unit> func) {
        $this$doOnStart.addListener(new AnimatorListenerExt() {
            @Override
            public void onAnimationCancel(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationCancel(this, animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationEnd(this, animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                AnimatorListenerExt.DefaultImpls.onAnimationRepeat(this, animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                func.invoke(animation);
            }
        });
        return $this$doOnStart;
    }
    
    public static final ValueAnimator doOnUpdate(ValueAnimator $this$doOnUpdate, Function1<? super ValueAnimator, kotlin.Unit> func) {
        // Update listeners run on every animation frame, so func runs once per frame.
        $this$doOnUpdate.addUpdateListener(animation -> invokeUpdate(func, animation));
        return $this$doOnUpdate;
    }

    // Body of the update listener added by doOnUpdate
    public static final void invokeUpdate(Function1<? super ValueAnimator, kotlin.Unit> func, ValueAnimator animation) {
        func.invoke(animation);
    }
    
    /**
     * ValueAnimator.start() must be called on a thread with a Looper.
     */
    public static final ValueAnimator start(ValueAnimator $this$execute) {
        $this$execute.start();
        return $this$execute;
    }
}

/*
 * Static helpers that attach listeners to a ValueAnimator and return the same animator, so calls
 * can be chained and ended with start. Each doOn helper adds a new anonymous AnimatorListenerExt.
 * That listener runs the given function for one event and sends the other three to the empty
 * handlers in AnimatorListenerExt.DefaultImpls. Listeners are only added, never removed, so
 * calling a helper twice runs both functions.
 */
package app.util;

import app.classroom.StateInterpolator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Animation;
import kotlin.jvm.functions.Function1;

public abstract class AnimatorExtensionsKt {
    
    /**
     * 添加更新监听器
     * @param updater
     * @return ValueAnimator 方便链式操作
     */
    public static final ValueAnimator withUpdater(ValueAnimator animator, StateInterpolator updater) {
        // The StateInterpolator is accepted by addUpdateListener, so it receives every frame
        // update of the animator.
        animator.addUpdateListener(updater);
        return animator;
    }
    
    /**
     * Creates a new builder per call, each with its own listener adapter.
     */
    public static final AnimationBuilder toAnimationBuilder(Animation animation) {
        return new AnimationBuilder(animation);
    }
    
    public static final ValueAnimator doOnCancel(ValueAnimator animator, Function1<? super Animator, kotlin.Unit> func) {
        // Runs func only on cancel. Animator.cancel also reports an end event afterwards, which
        // this listener ignores.
        animator.addListener(new AnimatorListenerExt() {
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
        return animator;
    }
    
    public static final ValueAnimator doOnEnd(ValueAnimator animator, Function1<? super Animator, kotlin.Unit> func) {
        // Runs func on end. An end event also follows a cancel, so func runs after cancelled
        // animations too.
        animator.addListener(new AnimatorListenerExt() {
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
        return animator;
    }
    
    public static final ValueAnimator doOnRepeat(ValueAnimator animator, Function1<? super Animator, kotlin.Unit> func) {
        // Runs func on each repeat; with a repeat count of zero, the default, it never runs.
        animator.addListener(new AnimatorListenerExt() {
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
        return animator;
    }
    
    public static final ValueAnimator doOnStart(ValueAnimator animator, Function1<? super Animator, kotlin.Unit> func) {
        // Runs func when start reports the start event; a listener added after start misses that
        // event.
        animator.addListener(new AnimatorListenerExt() {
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
        return animator;
    }
    
    public static final ValueAnimator doOnUpdate(ValueAnimator animator, Function1<? super ValueAnimator, kotlin.Unit> func) {
        // Adds an update listener whose lambda passes the animator to func through invokeUpdate on
        // every frame.
        animator.addUpdateListener(animation -> invokeUpdate(func, animation));
        return animator;
    }

    // Body of the update listener added by doOnUpdate
    public static final void invokeUpdate(Function1<? super ValueAnimator, kotlin.Unit> func, ValueAnimator animation) {
        func.invoke(animation);
    }
    
    public static final ValueAnimator start(ValueAnimator animator) {
        // Returns the animator so start can end a chain, as in start(doOnEnd(withUpdater(a, s),
        // f)); every listener should be added before this call.
        animator.start();
        return animator;
    }
}

/*
 * Drives a target view's alpha and visibility with one lazily built ValueAnimator. startBlink runs
 * a cycle in which the animated value counts milliseconds through fade-in, hold, fade-out and end
 * delay. AlphaUpdate turns each value into an alpha according to state. StartAction makes the view
 * visible whenever the animator starts. EndAction either hides the view or, for a reverse blink,
 * re-arms the animator to fade back to full alpha in state 4. adjustDuration retargets the
 * animator from the current alpha to 0 or 1, scaling the time by the distance left. The target is
 * weakly referenced, and each callback skips the view once it is gone.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.util.AnimatorExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class FadeController {
    public static final FadeControllerCompanion Companion = new FadeControllerCompanion(null);
    /**
     * Built on the first getAnimator call by AnimatorFactory, which also attaches the update,
     * start and end handlers.
     */
    public final Lazy animatorLazy;
    /**
     * Set by startBlink. It decides whether EndAction fades back in or hides the view, and which
     * alpha adjustDuration targets.
     */
    public boolean reverse;
    public final Function1<Animator, Unit> onEnd;
    public final Function1<Animator, Unit> onStart;
    public final Function1<Object, Unit> onUpdate;
    public final WeakReference<View> targetRef;
    // 1 = hidden, 2 = visible, 3 = fade-in/hold/fade-out cycle,
    // 4 and 5 = alpha follows the animated value (5 hides the view when it ends)
    public int state;
    /**
     * Holds the lazily created interpolator used by the animator.
     */
    public final Lazy interpolatorLazy;
    /**
     * Phase lengths in milliseconds, each 250 by default. In state 3 the four phases split the
     * animator's value range in this order.
     */
    public long fadeInDuration;
    public long holdDuration;
    public long fadeOutDuration;
    public long endDelay;

    public FadeController(View target_) {
        Intrinsics.checkNotNullParameter(target_, "target_");
        this.animatorLazy = LazyKt.lazy(new AnimatorFactory());
        this.onUpdate = new AlphaUpdate();
        this.onStart = new StartAction();
        this.onEnd = new EndAction();
        this.targetRef = new WeakReference<>(target_);
        View target = getTarget();
        // A visibility of 0 is View.VISIBLE, so a visible target starts in state 2 and anything
        // else, including a missing target, starts in state 1.
        this.state = (target == null || target.getVisibility() != 0) ? 1 : 2;
        this.interpolatorLazy = LazyKt.lazy(InterpolatorHolder.instance);
        this.fadeInDuration = 250L;
        this.holdDuration = 250L;
        this.fadeOutDuration = 250L;
        this.endDelay = 250L;
    }

    /**
     * Bits of defaults: 1 sets reverse to false, 2 sets repeatCount to 3, and 4, 8, 16 and 32 set
     * fade-in, hold, fade-out and end delay to 250 ms each.
     */
    public static void startBlink$default(FadeController fadeController, boolean reverse, int repeatCount, long fadeIn, long hold, long fadeOut, long endDelay, int defaults, Object marker) {
        if ((defaults & 1) != 0) {
            reverse = false;
        }
        if ((defaults & 2) != 0) {
            repeatCount = 3;
        }
        if ((defaults & 4) != 0) {
            fadeIn = 250;
        }
        if ((defaults & 8) != 0) {
            hold = 250;
        }
        if ((defaults & 16) != 0) {
            fadeOut = 250;
        }
        if ((defaults & 32) != 0) {
            endDelay = 250;
        }
        fadeController.startBlink(reverse, repeatCount, fadeIn, hold, fadeOut, endDelay);
    }

    /**
     * cancel runs before state becomes 3, so any end callback it triggers still sees the previous
     * state. With the defaults, the total is 1000, and the values run from 0 to 1000 over 1000 ms.
     * Under the linear interpolator, the value equals the elapsed milliseconds. A repeatCount of 3
     * replays that range four times.
     */
    public final void startBlink(boolean reverse, int repeatCount, long fadeIn, long hold, long fadeOut, long endDelay) {
        this.reverse = reverse;
        this.getAnimator().cancel();
        this.getAnimator().setRepeatCount(repeatCount);
        this.state = 3;
        this.fadeInDuration = fadeIn;
        this.holdDuration = hold;
        this.fadeOutDuration = fadeOut;
        this.endDelay = endDelay;
        long totalDuration = fadeIn + hold + fadeOut + endDelay;
        this.getAnimator().setDuration(totalDuration);
        this.getAnimator().setFloatValues(0.0f, (float)totalDuration);
        this.getAnimator().start();
    }

    public final View getTarget() {
        return (View)this.targetRef.get();
    }

    public final ValueAnimator getAnimator() {
        return (ValueAnimator)this.animatorLazy.getValue();
    }

    public final LinearInterpolator getInterpolator() {
        return (LinearInterpolator)this.interpolatorLazy.getValue();
    }

    /**
     * The target is alpha 1 when reverse and 0 otherwise, and the time is the matching phase
     * length times the distance still to cover. For example, alpha 0.4, not reverse, and a 250 ms
     * fade-out give 100 ms from 0.4 to 0. This neither changes state nor starts the animator; the
     * new values act as alpha only in states 4 and 5. A missing target is treated as alpha 0.
     */
    public final void adjustDuration() {
        float alpha;
        View it = this.getTarget();
        float finalAlpha = ((float)(this.reverse ? 1 : 0));
        if (it == null) {
            alpha = 0.0f;
        } else {
            alpha = it.getAlpha();
        }
        float duration = this.reverse ? (float)this.fadeInDuration * Math.abs(alpha - finalAlpha) / 1 : (float)this.fadeOutDuration * Math.abs(alpha - finalAlpha) / 1;
        this.getAnimator().setFloatValues(new float[]{alpha, finalAlpha});
        this.getAnimator().setRepeatCount(0);
        this.getAnimator().setDuration((long)duration);
    }

    /**
     * Update handler that forwards the animator's Float value to updateAlpha.
     */
    public final class AlphaUpdate extends Lambda<Unit> implements Function1<Object, Unit> {
        AlphaUpdate() {
            super(1);
        }

        public Unit invoke(Object obj) {
            updateAlpha(((Number) obj).floatValue());
            return Unit.INSTANCE;
        }

        /**
         * In state 3, value is reduced by each finished phase, so each branch sees time from its own
         * phase start. With 250 ms phases, 600 lands 100 ms into fade-out, giving alpha 0.6. A
         * zero-length phase is never entered, so its division never runs, and past endDelay
         * nothing is set.
         */
        public final void updateAlpha(float value) {
            View it;
            switch (FadeController.this.state) {
                case 3: {
                    if (value < (float) fadeInDuration) {
                        it = getTarget();
                        if (it == null) {
                            break;
                        }
                        it.setAlpha(value / (float) fadeInDuration);
                    } else if ((value -= (float) fadeInDuration) < (float) holdDuration) {
                        it = getTarget();
                        if (it == null) {
                            break;
                        }
                        it.setAlpha(1.0f);
                    } else if ((value -= (float) holdDuration) < (float) fadeOutDuration) {
                        it = getTarget();
                        if (it == null) {
                            break;
                        }
                        it.setAlpha((float) (fadeOutDuration - value) / (float) fadeOutDuration);
                    } else if (value - (float) fadeOutDuration < (float) endDelay) {
                        it = getTarget();
                        if (it == null) {
                            break;
                        }
                        it.setAlpha(0.0f);
                    }
                    break;
                }
                // In these states the animated value is the alpha itself, as set up by
                // adjustDuration or EndAction. States 1 and 2 write nothing.
                case 4:
                case 5: {
                    it = getTarget();
                    if (it != null) {
                        it.setAlpha(value);
                    }
                }
            }
        }
    }

    /**
     * A linear interpolator with RESTART mode makes each repeat replay the full range from its
     * start, so a blink cycle repeats identically. Non-Float values are ignored by the update
     * listener.
     */
    public final class AnimatorFactory extends Lambda<ValueAnimator> implements Function0<ValueAnimator> {
        AnimatorFactory() {
            super(0);
        }

        public ValueAnimator invoke() {
            final ValueAnimator animator = new ValueAnimator();
            ValueAnimator valueAnimator = animator;
            valueAnimator.setInterpolator(getInterpolator());
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
            final Function1<Object, Unit> updateListener = FadeController.this.onUpdate;
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public final void onAnimationUpdate(final ValueAnimator animation) {
                    final Object animatedValue = animation.getAnimatedValue();
                    if (animatedValue instanceof Float) {
                        updateListener.invoke(animatedValue);
                    }
                }
            });
            // The start and end handlers are attached through the app's AnimatorExtensionsKt
            // helpers, and the returned animator is cached by animatorLazy.
            return AnimatorExtensionsKt.doOnEnd(AnimatorExtensionsKt.doOnStart(animator, FadeController.this.onStart), FadeController.this.onEnd);
        }
    }

    public final class StartAction extends Lambda<Unit> implements Function1<Animator, Unit> {
        StartAction() {
            super(1);
        }

        public Unit invoke(Animator animator) {
            handle(animator);
            return Unit.INSTANCE;
        }

        /**
         * The view is made visible on every start, so a fade-in from alpha 0 shows even if the
         * view was GONE.
         */
        public final void handle(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "<anonymous parameter 0>");
            View target = getTarget();
            if (target != null) {
                target.setVisibility(View.VISIBLE);
            }
        }
    }

    public final class EndAction extends Lambda<Unit> implements Function1<Animator, Unit> {
        EndAction() {
            super(1);
        }

        public Unit invoke(Animator animator) {
            handle(animator);
            return Unit.INSTANCE;
        }

        /**
         * In state 3 with reverse, the controller moves to state 4 and sets the animator to run
         * once from the current alpha to 1 over fadeInDuration, but does not start it. Otherwise,
         * state 3 and state 5 both end in state 1 with the view GONE. Other states leave
         * everything as is.
         */
        public final void handle(Animator animator) {
            Intrinsics.checkNotNullParameter(animator, "<anonymous parameter 0>");
            switch (FadeController.this.state) {
                case 3: {
                    if (reverse) {
                        state = 4;
                        ValueAnimator animator1 = getAnimator();
                        float[] floatValues = new float[2];
                        View view = getTarget();
                        floatValues[0] = view != null ? view.getAlpha() : 0.0f;
                        floatValues[1] = 1.0f;
                        animator1.setFloatValues(floatValues);
                        getAnimator().setRepeatCount(0);
                        getAnimator().setDuration(fadeInDuration);
                        break;
                    }
                    state = 1;
                    View view = getTarget();
                    if (view == null) break;
                    view.setVisibility(View.GONE);
                    break;
                }
                case 5: {
                    state = 1;
                    View view = getTarget();
                    if (view == null) break;
                    view.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * Companion holder with no members; the second constructor only delegates to the first.
     */
    public static final class FadeControllerCompanion {
        public FadeControllerCompanion() {
        }
        public FadeControllerCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}

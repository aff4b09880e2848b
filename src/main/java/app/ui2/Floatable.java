/*
 * Drives a floating view inside a host area (forZone), keeping its position and size as
 * percentages and moving it between normalized, maximized, minimized and closed states. Geometry
 * requests pass through applyGeo. It clamps the size to the minimum held in bounds and the
 * position to normalZone, stores the result in currentGeo, and, only while normalized, either sets
 * the view directly or starts the move animator, which interpolates from fadeStart.geometry to
 * fadeEnd.geometry. A separate fade animator blends alpha between fadeStart and fadeEnd and runs a
 * one-shot end action. State changes go to StateListeners and move-animation events go to
 * FloatableListeners, while maximize and normalize post their work to the view's message queue.
 * The view is held weakly, so methods check it for null and skip their view work once it is gone.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.blackboard.image.Bounds;
import app.blackboard.image.Rect2;

import app.display.Logger;

import app.util.AnimatorExtensionsKt;
import app.util.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Floatable {
    public static final Logger emptyTag = new Logger();
    public static final Companion COMPANION = new Companion(null);

    /**
     * Listeners told of state transitions; addStateListener keeps out any entry equal to one
     * already present.
     */
    public final List stateListeners;
    /**
     * Move-animation listeners. The copy-on-write list lets a callback add listeners while the
     * animator's start, end and cancel hooks iterate it; duplicates are allowed.
     */
    public CopyOnWriteArrayList listeners;
    /**
     * Limits, in percent units, that clampX and clampY keep the normalized geometry inside.
     */
    public Bounds normalZone;
    /**
     * Host area in pixels; its x, y and width anchor every percent conversion below.
     */
    public Bounds forZone;
    /**
     * Target for maximize, read as pixels: animateToMaximized passes its values through
     * setGeoFromPercent, which converts pixels to percent.
     */
    public Bounds maximizedZone;
    /**
     * fadeStart and fadeEnd are the endpoints shared by both animators: alpha for the fade,
     * geometry for the move and resize.
     */
    public Pose fadeStart;
    public Pose fadeEnd;
    /**
     * Requested geometry in percent. While maximized it still holds the normalized geometry, which
     * normalize reapplies.
     */
    public Geometry currentGeo;
    /**
     * Only its width and height are read in this class, as the minimum size that applyGeo
     * enforces.
     */
    public Geometry bounds;
    public WeakReference viewRef;
    public State state;
    /**
     * Run once when the fade animator ends, then cleared; fadeOut installs it.
     */
    public Function0 onEndAction;
    public final AccelerateDecelerateInterpolator interpolator;

    /**
     * Both animators are built on the first call to their getter and reused afterwards.
     */
    public final Lazy fadeAnimator$delegate;
    public final Lazy moveAnimator$delegate;
    public interface StateListener {
        void onStateChanged(State from, State to);
    }

    /**
     * Endpoint of a fade or move. The offsets are written by fadeIn and fadeOut, but the fade
     * animator reads only alpha.
     */
    public static final class Pose {
        public float alpha;

        /**
         * Mask 15 sets all four values to zero.
         */
        public final Geometry geometry = new Floatable.Geometry(0.0f, 0.0f, 0.0f, 0.0f, 15, null);
        public float offsetY;
        public float offsetX;

        public final float getAlpha() {
            return alpha;
        }

        public final Geometry getGeometry() {
            return geometry;
        }

        public final void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public final void setOffsetY(float offsetY) {
            this.offsetY = offsetY;
        }

        public final void setOffsetX(float offsetX) {
            this.offsetX = offsetX;
        }
    }

    /**
     * Receives move-animator events, each call passing the Floatable whose animator fired.
     */
    public interface FloatableListener {
        void onAnimationStart(Floatable floatable);

        void onAnimationEnd(Floatable floatable);

        void onAnimationCancel(Floatable floatable);

        /**
         * The default bodies check the argument for null and do nothing else.
         */
        public abstract class FloatableListenerDefaults {

            public static void defaultOnAnimationStart(FloatableListener listener, Floatable it) {
                Intrinsics.checkNotNullParameter(it, "floatable");
            }

            public static void defaultOnAnimationEnd(FloatableListener listener, Floatable it) {
                Intrinsics.checkNotNullParameter(it, "floatable");
            }

            public static void defaultOnAnimationCancel(FloatableListener listener, Floatable it) {
                Intrinsics.checkNotNullParameter(it, "floatable");
            }
        }
    }

    public interface FloatableHolder {
        View getBottomBar();

        Floatable getFloatable();

        View getTopBar();

        /**
         * Holders without bars can rely on these defaults, which return null.
         */
        public abstract class FloatableHolderDefaults {

            public static View defaultGetBottomBar(FloatableHolder holder) {
                return null;
            }

            public static View defaultGetTopBar(FloatableHolder holder) {
                return null;
            }
        }
    }

    /**
     * Mutable x, y, width and height, which Floatable uses in percent of the zone width.
     */
    public static final class Geometry {
        public float x;
        public float y;
        public float width;
        public float height;

        public Geometry(float x, float y, float w, float h) {
            this.x = x;
            this.y = y;
            this.width = w;
            this.height = h;
        }

        /**
         * Each set bit replaces the matching argument with zero (bit 1 x, 2 y, 4 w, 8 h), so a
         * mask of 15 gives an all-zero geometry.
         */
        public Geometry(float x, float y, float w, float h, int i, DefaultConstructorMarker defaultConstructorMarker) {
            this((i & 1) != 0 ? 0.0f : x, (i & 2) != 0 ? 0.0f : y, (i & 4) != 0 ? 0.0f : w, (i & 8) != 0 ? 0.0f : h);
        }

        public final float getX2() {
            return this.x;
        }

        public final float getY2() {
            return this.y;
        }

        public final float getWidth() {
            return this.width;
        }

        public final float getHeight() {
            return this.height;
        }

        public final void setX(float f) {
            this.x = f;
        }

        public final void setY(float f) {
            this.y = f;
        }

        public final void setWidth(float f) {
            this.width = f;
        }

        public final void setHeight(float f) {
            this.height = f;
        }

        public String toString() {
            return "Geo(x=" + this.x + ", y=" + this.y + ", w=" + this.width + ", h=" + this.height + ")";
        }

        public final Geometry copy(float x, float y, float w, float h) {
            return new Geometry(x, y, w, h);
        }

        /**
         * Compares boxed Floats, so NaN equals NaN while 0.0 and -0.0 differ; hashCode uses the
         * same bit patterns, which keeps the two consistent.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Geometry)) {
                return false;
            }
            var geometry = (Geometry) object;
            if (!Intrinsics.areEqual(Float.valueOf(this.x), Float.valueOf(geometry.x))) {
                return false;
            }
            if (!Intrinsics.areEqual(Float.valueOf(this.y), Float.valueOf(geometry.y))) {
                return false;
            }
            if (!Intrinsics.areEqual(Float.valueOf(this.width), Float.valueOf(geometry.width))) {
                return false;
            }
            return Intrinsics.areEqual(Float.valueOf(this.height), Float.valueOf(geometry.height));
        }

        public int hashCode() {
            return (((((Float.floatToIntBits(this.x) * 31) + Float.floatToIntBits(this.y)) * 31) + Float.floatToIntBits(this.width)) * 31) + Float.floatToIntBits(this.height);
        }

        /**
         * Each set bit keeps the source value instead of the argument; a mask of 3 copies x and y
         * from geometry and takes w and h from the arguments.
         */
        public static Geometry copy$default(Geometry geometry, float x, float y, float w, float h, int i, Object object) {
            if ((i & 1) != 0) {
                x = geometry.x;
            }
            if ((i & 2) != 0) {
                y = geometry.y;
            }
            if ((i & 4) != 0) {
                w = geometry.width;
            }
            if ((i & 8) != 0) {
                h = geometry.height;
            }
            return geometry.copy(x, y, w, h);
        }
    }

    public Floatable(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.listeners = new CopyOnWriteArrayList();
        // A new instance starts normalized, so applyGeo drives the view from its first call.
        this.state = Floatable.State.Normalized;
        this.viewRef = new WeakReference(view);
        // Each frame posts an alpha write to the view, blending fadeStart.alpha toward
        // fadeEnd.alpha by the animated fraction.
        this.fadeAnimator$delegate = LazyKt.lazy(new Function0() {

            @Override
            public final ValueAnimator invoke() {
                ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                Intrinsics.checkNotNullExpressionValue(valueAnimatorOfFloat, "ofFloat(0f, 1f)");
                valueAnimatorOfFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        Object animatedValue = animation.getAnimatedValue();
                        // The view is read through the weak reference, so the animator does not
                        // keep it.
                        final View target = getView();
                        if (animatedValue instanceof Float && target != null) {
                            final float anim = ((Number) animatedValue).floatValue();
                            // The frame's value is captured in anim, so a post that runs later
                            // still writes the alpha of its own frame.
                            target.post(new Runnable() {
                                @Override
                                public final void run() {
                                    // With fadeStart 0.4, fadeEnd 1 and anim 0.5 this writes 0.4 +
                                    // 0.6 * 0.5 = 0.7.
                                    target.setAlpha(fadeStart.getAlpha() + ((fadeEnd.getAlpha() - fadeStart.getAlpha()) * anim));
                                }
                            });
                        }
                    }
                });
                return AnimatorExtensionsKt.doOnEnd(valueAnimatorOfFloat, new Function1() {
                    @Override
                    public Object invoke(Object animator) {
                        invoke((Animator) animator);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Animator it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Reading and then clearing the action makes it run at most once for each
                        // fadeOut that installed it.
                        Function0 action = onEndAction;
                        if (action != null) {
                            action.invoke();
                        }
                        onEndAction = null;
                    }
                });
            }
        });

        // Builds the move animator: 250 ms with accelerate-decelerate easing. Each frame moves and
        // resizes the view, and start, end and cancel are forwarded to every FloatableListener.
        final class MoveAnimatorFactory extends Lambda implements Function0 {
            MoveAnimatorFactory() {
                super(0);
            }

            @Override
            public final ValueAnimator invoke() {
                ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
                valueAnimatorOfFloat.setInterpolator(interpolator);
                valueAnimatorOfFloat.setDuration(250L);
                Intrinsics.checkNotNullExpressionValue(valueAnimatorOfFloat, "ofFloat(0f, 1f).also {\n \u2026geoAnimDuration\n        }");
                Floatable floatable = Floatable.this;
                valueAnimatorOfFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public final void onAnimationUpdate(ValueAnimator a) {
                        Object animatedValue = a.getAnimatedValue();
                        if (animatedValue instanceof Float) {
                            final float anim = ((Number) animatedValue).floatValue();
                            // Position and size use the same fraction, so both reach
                            // fadeEnd.geometry on the same frame.
                            applyMoveProgressValue(anim);
                            applyResizeProgressValue(anim);
                        }
                    }
                });
                return AnimatorExtensionsKt.doOnCancel(AnimatorExtensionsKt.doOnEnd(AnimatorExtensionsKt.doOnStart(valueAnimatorOfFloat, new Function1() {
                    @Override
                    public Object invoke(Object animator) {
                        invoke((Animator) animator);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Animator it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // Each hook iterates a snapshot of the copy-on-write list, so listeners
                        // registered during a callback receive events from the next one on.
                        Iterable iterable = listeners;
                        for (Object obj : iterable) {
                            ((FloatableListener) obj).onAnimationStart(floatable);
                        }
                    }
                }), new Function1() {
                    @Override
                    public Object invoke(Object animator) {
                        invoke((Animator) animator);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Animator it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        Iterable iterable = listeners;
                        for (Object obj : iterable) {
                            ((FloatableListener) obj).onAnimationEnd(floatable);
                        }
                    }
                }), new Function1() {
                    @Override
                    public Object invoke(Object animator) {
                        invoke((Animator) animator);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(Animator it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        Iterable iterable = listeners;
                        for (Object obj : iterable) {
                            ((FloatableListener) obj).onAnimationCancel(floatable);
                        }
                    }
                });
            }
        }
        this.moveAnimator$delegate = LazyKt.lazy(new MoveAnimatorFactory());
        // Lets the view hang off the sides by its own width and off the bottom by its height, minus a small inset
        this.normalZone = new Bounds() {

            // Percent trimmed from the width on both sides and from the height once.
            public final int inset = 2;

            @Override
            public float bottom() {
                return Bounds.BoundsHelper.bottomOf(this);
            }

            @Override
            public float left() {
                return Bounds.BoundsHelper.leftOf(this);
            }

            @Override
            public float right() {
                return Bounds.BoundsHelper.rightOf(this);
            }

            @Override
            public float top() {
                return Bounds.BoundsHelper.topOf(this);
            }

            // Recomputed from currentGeo on every call, so the zone follows the view's current
            // size. With a zone 400 px wide and 600 px high and a size of 30 by 20 percent, height
            // is 150 + 20 - 2 = 168.
            @Override
            public float getH() {
                return (Floatable.this.pxToPercent(Floatable.this.getForZoneHeight()) + Floatable.this.currentGeo.getHeight()) - this.inset;
            }

            // Same example: width is 100 + 2 * 30 - 4 = 156 and x is -30 + 2 = -28.
            @Override
            public float getW() {
                return (Floatable.this.pxToPercent(Floatable.this.getForZoneWidth()) + (2 * Floatable.this.currentGeo.getWidth())) - this.inset * 2;
            }

            @Override
            public float getX() {
                return (-Floatable.this.currentGeo.getWidth()) + this.inset;
            }

            @Override
            public float getY() {
                return 0.0f;
            }
        };
        // Placeholders until setForZone and setMaximizedRect or setMaximizedZone replace them.
        this.forZone = new Rect2(0.0f, 0.0f, 0.0f, 0.0f, 15, null);
        this.maximizedZone = new Rect2(0.0f, 0.0f, 0.0f, 0.0f, 15, null);
        this.fadeStart = new Pose();
        this.fadeEnd = new Pose();
        this.currentGeo = new Geometry(0.0f, 0.0f, 0.0f, 0.0f, 15, null);
        // Width and height start at zero, so no minimum size applies until setBounds is called.
        this.bounds = new Geometry(-9999.0f, -9999.0f, 0.0f, 0.0f);
        this.stateListeners = new ArrayList();
        this.interpolator = new AccelerateDecelerateInterpolator();
        // The view starts transparent and fades in from alpha 0 on a later pass of its message
        // queue, taking 250 ms unless its alpha changes first.
        view.setAlpha(0.0f);
        view.post(new Runnable() {
            @Override
            public final void run() {
                fadeInOnPost(Floatable.this);
            }
        });
    }

    /**
     * Bit 1 means the caller left withAnim out, which then defaults to true; the other default
     * helpers below follow the same pattern.
     */
    public static Floatable maximize$default(Floatable receiver, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        return receiver.maximize(z);
    }

    /**
     * Returns at once when already maximized. Otherwise the switch is posted to the view's queue
     * and skipped if the view is gone, so state changes only when the post runs.
     */
    public final Floatable maximize(boolean z) {
        if (isMaximized()) {
            return this;
        }
        View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public final void run() {
                    Floatable.animateToMaximized(Floatable.this, z);
                }
            });
        }
        return this;
    }

    public static final void fadeInOnPost(Floatable floatable) {
        Intrinsics.checkNotNullParameter(floatable, "this$0");
        floatable.fadeIn();
    }

    public static final void animateToMaximized(Floatable floatable, boolean withAnim) {
        Intrinsics.checkNotNullParameter(floatable, "this$0");
        if (floatable.isMinimized()) {
            floatable.fadeIn();
        }
        // The normalized geometry is saved so it can be put back after applyGeo overwrites
        // currentGeo.
        float x = floatable.currentGeo.getX2();
        float y = floatable.currentGeo.getY2();
        float w = floatable.currentGeo.getWidth();
        float h = floatable.currentGeo.getHeight();
        float newX = floatable.getMaximizedX();
        float newY = floatable.getMaximizedY();
        float newW = floatable.getMaximizedWidth();
        float newH = floatable.getMaximizedHeight();
        // Stops any move in flight before new endpoints are written.
        floatable.getMoveAnimator().cancel();
        State previousState = floatable.state;
        // applyGeo moves the view only in the Normalized state, so the state is set to Normalized
        // for this one call.
        floatable.state = Floatable.State.Normalized;
        // The maximized values are pixels; setGeoFromPercent converts them to percent, and
        // applyGeo then clamps them to normalZone like any other request.
        floatable.setGeoFromPercent(newX, newY, newW, newH, withAnim);
        floatable.state = Floatable.State.Maximized;
        // Putting the saved geometry back keeps the normalized layout for a later normalize.
        floatable.currentGeo.setX(x);
        floatable.currentGeo.setY(y);
        floatable.currentGeo.setWidth(w);
        floatable.currentGeo.setHeight(h);
        // Listeners hear about this change only after the state is already Maximized, whereas
        // close, minimize and normalize notify first.
        Iterator listenerIterator = floatable.stateListeners.iterator();
        while (listenerIterator.hasNext()) {
            ((StateListener) listenerIterator.next()).onStateChanged(previousState, Floatable.State.Maximized);
        }
    }

    /**
     * Keeps x between normalZone.left() and normalZone.right() - w; a value past the lower limit
     * snaps to that limit.
     */
    public final float clampX(float newX, float w) {
        if (newX < this.normalZone.left()) {
            return this.normalZone.left();
        }
        // Example: with left 0, right 100 and w 30, newX 80 becomes 70, and newX -5 becomes 0.
        return newX + w > this.normalZone.right() ? this.normalZone.right() - w : newX;
    }

    /**
     * Keeps y between normalZone.top() and normalZone.bottom() - h.
     */
    public final float clampY(float newY, float h) {
        if (newY < this.normalZone.top()) {
            return this.normalZone.top();
        }
        // Example: with top 0, bottom 168 and h 20, newY 160 becomes 148.
        return newY + h > this.normalZone.bottom() ? this.normalZone.bottom() - h : newY;
    }

    /**
     * Raises a width below bounds.width to it; with a minimum of 20, 12 becomes 20 and 35 stays
     * 35.
     */
    public final float clampMinHeight(float w) {
        return w < this.bounds.getWidth() ? this.bounds.getWidth() : w;
    }

    /**
     * Raises a height below bounds.height to that minimum.
     */
    public final float clampMinWidth(float h) {
        return h < this.bounds.getHeight() ? this.bounds.getHeight() : h;
    }

    public static Floatable applyGeo$default(Floatable receiver, float x, float y, float w, float h, boolean withAnim, int i, Object obj) {
        if ((i & 16) != 0) {
            withAnim = true;
        }
        return receiver.applyGeo(x, y, w, h, withAnim);
    }

    public final Floatable applyGeo(float x, float y, float w, float h, boolean withAnim) {
        // Size is clamped first so the position clamps use the final size; newH holds the clamped
        // width and newW the clamped height.
        float newH = clampMinHeight(w);
        float newW = clampMinWidth(h);
        float newX = clampX(x, newH);
        float newY = clampY(y, newW);
        // currentGeo is updated in every state, so a move or resize made while maximized or
        // minimized is kept and shown by the next normalize.
        this.currentGeo.setX(newX);
        this.currentGeo.setY(newY);
        this.currentGeo.setWidth(newH);
        this.currentGeo.setHeight(newW);
        Floatable floatable = this;
        if (this.state != Floatable.State.Normalized) {
            return floatable;
        }
        // fadeEnd.geometry becomes the move animator's target.
        this.fadeEnd.getGeometry().setX(newX);
        this.fadeEnd.getGeometry().setY(newY);
        this.fadeEnd.getGeometry().setWidth(newH);
        this.fadeEnd.getGeometry().setHeight(newW);
        // Cancelling lets a new request replace one in flight; the start point below is read from
        // where the view sits now.
        getMoveAnimator().cancel();
        View view = getView();
        if (view == null) {
            return floatable;
        }
        view.bringToFront();
        if (withAnim) {
            // The view's pixel position and size are converted back to percent, so the animation
            // starts from the view's on-screen place even if an earlier move stopped midway.
            this.fadeStart.getGeometry().setX(xToPercent(view.getX()));
            this.fadeStart.getGeometry().setY(yToPercent(view.getY()));
            this.fadeStart.getGeometry().setWidth(pxToPercent(view.getWidth()));
            this.fadeStart.getGeometry().setHeight(pxToPercent(view.getHeight()));
            getMoveAnimator().start();
        } else {
            // Without animation the view jumps straight to the clamped geometry.
            setViewPosition(percentToX(newX), percentToY(newY));
            setViewSize(percentToPx(newH), percentToPx(newW));
        }
        return floatable;
    }

    /**
     * Linear blend in percent, then converted to pixels; with startX 10, endX 30 and frac 0.25, x
     * is 15 percent. frac arrives already eased by the interpolator.
     */
    public final void applyMoveProgressValue(final float frac) {
        float startX = this.fadeStart.getGeometry().getX2();
        float startY = this.fadeStart.getGeometry().getY2();
        float endX = this.fadeEnd.getGeometry().getX2();
        float endY = this.fadeEnd.getGeometry().getY2();
        float newX = startX + ((endX - startX) * frac);
        float newY = startY + ((endY - startY) * frac);
        setViewPosition(percentToX(newX), percentToY(newY));
    }

    /**
     * Blends width and height the same way as applyMoveProgressValue, then converts them with
     * percentToPx.
     */
    public final void applyResizeProgressValue(final float frac) {
        float startW = this.fadeStart.getGeometry().getWidth();
        float startH = this.fadeStart.getGeometry().getHeight();
        float endW = this.fadeEnd.getGeometry().getWidth();
        float endH = this.fadeEnd.getGeometry().getHeight();
        float newW = startW + ((endW - startW) * frac);
        float newH = startH + ((endH - startH) * frac);
        setViewSize(percentToPx(newW), percentToPx(newH));
    }

    /**
     * Without an end action NoOpEndAction is used, and fadeOut rejects null, so onEndAction is set
     * whenever a fade-out starts.
     */
    public static Floatable fadeOut$default(Floatable receiver, Function0 function0, int i, Object obj) {
        if ((i & 1) != 0) {
            function0 = NoOpEndAction.INSTANCE;
        }
        return receiver.fadeOut(function0);
    }

    public final Floatable fadeOut(Function0 onEnd) {
        Intrinsics.checkNotNullParameter(onEnd, "onEnd");
        getFadeAnimator().cancel();
        View view = getView();
        if (view == null) {
            return this;
        }
        // Duration scales with the current alpha, so a partly visible view fades faster: alpha
        // 0.25 gives 62.5, truncated to 62 ms.
        long duration = (long) (250L * view.getAlpha());
        this.fadeStart.setAlpha(view.getAlpha());
        this.fadeStart.setOffsetY(0.0f);
        this.fadeStart.setOffsetX(0.0f);
        this.fadeEnd.setAlpha(0.0f);
        this.fadeEnd.setOffsetY(-20.0f);
        this.fadeEnd.setOffsetX(0.0f);
        // Installed before the start so the fade animator's end hook runs it when this fade ends.
        this.onEndAction = onEnd;
        getFadeAnimator().cancel();
        getFadeAnimator().setDuration(duration);
        getFadeAnimator().start();
        return this;
    }

    public final Floatable fadeIn() {
        getFadeAnimator().cancel();
        View view = getView();
        if (view == null) {
            return this;
        }
        // Duration scales with the alpha still missing: alpha 0 gives 250 ms, alpha 0.25 gives 187
        // ms, a fully visible view 0 ms.
        long duration = (long) ((1 - view.getAlpha()) * 250L);
        this.fadeStart.setAlpha(view.getAlpha());
        this.fadeEnd.setAlpha(1.0f);
        this.fadeStart.setOffsetY(10.0f);
        this.fadeStart.setOffsetX(0.0f);
        this.fadeEnd.setOffsetY(0.0f);
        this.fadeEnd.setOffsetX(0.0f);
        getFadeAnimator().setDuration(duration);
        getFadeAnimator().start();
        return this;
    }

    /**
     * The Closed transition happens only after the fade ends: listeners are told first, while
     * state still holds its old value, then the view is detached from its parent.
     */
    public final void close() {
        fadeOut(new Function0() {
            @Override
            public Object invoke() {
                closeInternal();
                return Unit.INSTANCE;
            }

            private final void closeInternal() {
                Iterator it = stateListeners.iterator();
                while (it.hasNext()) {
                    ((StateListener) it.next()).onStateChanged(state, Floatable.State.Closed);
                }
                state = Floatable.State.Closed;
                View floatableView = getView();
                if (floatableView != null) {
                    ViewExtensionsKt.removeFromParent(floatableView);
                }
            }
        });
    }

    public static Floatable restore$default(Floatable receiver, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        return receiver.restore(z);
    }

    /**
     * Clearing Maximized lets maximize pass its early return, so the maximized rectangle is
     * applied again.
     */
    public final Floatable restore(boolean withAnim) {
        if (Floatable.State.Maximized == this.state) {
            this.state = Floatable.State.Normalized;
        }
        maximize(withAnim);
        return this;
    }

    public static Floatable normalize$default(Floatable receiver, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        return receiver.normalize(z);
    }

    /**
     * Posted like maximize, so nothing happens if the view is already gone.
     */
    public final Floatable normalize(final boolean withAnim) {
        View view = getView();
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public final void run() {
                    Floatable.normalizeInternal(Floatable.this, withAnim);
                }
            });
        }
        return this;
    }

    public static final void normalizeInternal(Floatable floatable, boolean withAnim) {
        Intrinsics.checkNotNullParameter(floatable, "this$0");
        if (floatable.isMinimized()) {
            floatable.fadeIn();
        }
        // Listeners receive the old state before it is overwritten.
        Iterator it = floatable.stateListeners.iterator();
        while (it.hasNext()) {
            ((StateListener) it.next()).onStateChanged(floatable.state, Floatable.State.Normalized);
        }
        floatable.state = Floatable.State.Normalized;
        floatable.bringViewToFront();
        floatable.getMoveAnimator().cancel();
        // currentGeo still holds the normalized geometry kept by animateToMaximized, so it is
        // reapplied and clamped again now that the state lets applyGeo move the view.
        floatable.applyGeo(floatable.currentGeo.getX2(), floatable.currentGeo.getY2(), floatable.currentGeo.getWidth(), floatable.currentGeo.getHeight(), withAnim);
    }

    public static Floatable minimize$default(Floatable receiver, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        return receiver.minimize(z);
    }

    /**
     * Only fades the view out; currentGeo is left as is, so normalize brings the view back in
     * place. A second call returns at once without notifying.
     */
    public final Floatable minimize(boolean withAnim) {
        if (isMinimized()) {
            return this;
        }
        // Mask 1 makes fadeOut use NoOpEndAction.
        fadeOut$default(this, null, 1, null);
        Iterator it = this.stateListeners.iterator();
        while (it.hasNext()) {
            ((StateListener) it.next()).onStateChanged(this.state, Floatable.State.Minimized);
        }
        this.state = Floatable.State.Minimized;
        return this;
    }

    public final void bringViewToFront() {
        View view = getView();
        if (view != null) {
            view.bringToFront();
        }
    }

    public final Floatable setViewPosition(float newX, float newY) {
        View view = getView();
        if (view != null) {
            ViewExtensionsKt.setPosition(view, newX, newY);
        }
        return this;
    }

    public final Floatable setViewSize(float newW, float newH) {
        View view = getView();
        if (view != null) {
            ViewExtensionsKt.setSize(view, newW, newH);
        }
        return this;
    }

    // Geometry is kept in percent of the zone width, on both axes
    public final float percentToX(float perc) {
        // With a zone at x 50 that is 400 px wide, 25 percent maps to 50 + 100 = 150 px, and
        // xToPercent(150) gives 25 back.
        return getForZoneX() + ((0.01f * perc) * getForZoneWidth());
    }

    public final float percentToY(float perc) {
        return getForZoneY() + ((0.01f * perc) * getForZoneWidth());
    }

    public final float xToPercent(float pxX) {
        return ((pxX - getForZoneX()) * 100.0f) / getForZoneWidth();
    }

    public final float yToPercent(float pxY) {
        return ((pxY - getForZoneY()) * 100.0f) / getForZoneWidth();
    }

    /**
     * Converts a size, with no zone offset: 30 percent of a 400 px zone is 120 px.
     */
    public final float percentToPx(float perc) {
        return (0.01f * perc) * getForZoneWidth();
    }

    public final float pxToPercent(float px) {
        return (100.0f * px) / getForZoneWidth();
    }

    /**
     * Takes pixel coordinates and converts them to percent before moveTo.
     */
    public final Floatable moveToPercent(float xPx, float yPx, boolean withAnim) {
        return moveTo(xToPercent(xPx), yToPercent(yPx), withAnim);
    }

    public final Floatable resizeToPercent(float wPx, float hPx, boolean withAnim) {
        return resizeTo(pxToPercent(wPx), pxToPercent(hPx), withAnim);
    }

    public static Floatable resizeTo$default(Floatable receiver, float w, float h, boolean withAnim, int i, Object obj) {
        if ((i & 4) != 0) {
            withAnim = true;
        }
        return receiver.resizeTo(w, h, withAnim);
    }

    /**
     * Keeps the current position, though applyGeo may still shift it when the new size would cross
     * a normalZone limit.
     */
    public final Floatable resizeTo(float w, float h, boolean withAnim) {
        return applyGeo(this.currentGeo.getX2(), this.currentGeo.getY2(), w, h, withAnim);
    }

    /**
     * Keeps the current size and changes only the position.
     */
    public final Floatable moveTo(float x, float y, boolean withAnim) {
        return applyGeo(x, y, this.currentGeo.getWidth(), this.currentGeo.getHeight(), withAnim);
    }

    public final float getForZoneX() {
        return this.forZone.getX();
    }

    public final float getForZoneY() {
        return this.forZone.getY();
    }

    public final float getForZoneWidth() {
        return this.forZone.getW();
    }

    public final float getForZoneHeight() {
        return this.forZone.getH();
    }

    /**
     * An existing Rect2 is updated in place, so anything holding that object sees the change; any
     * other Bounds is replaced by a new Rect2.
     */
    public final Floatable setMaximizedRect(float x, float y, float w, float h) {
        Bounds zone = this.maximizedZone;
        if (zone instanceof Rect2) {
            ((Rect2) zone).setBounds(x, y, w, h);
        } else {
            this.maximizedZone = new Rect2(x, y, w, h);
        }
        return this;
    }

    /**
     * Minimum size in percent; it takes effect on the next applyGeo.
     */
    public final Floatable setBounds(float w, float h) {
        this.bounds.setWidth(w);
        this.bounds.setHeight(h);
        return this;
    }

    /**
     * Conversions read the zone on each call, so the view reflects a new zone only at the next
     * applyGeo or animation frame.
     */
    public final Floatable setForZone(Bounds zone) {
        Intrinsics.checkNotNullParameter(zone, "forZone");
        this.forZone = zone;
        return this;
    }

    public final Floatable setMaximizedZone(Bounds zone) {
        Intrinsics.checkNotNullParameter(zone, "maximizedZone");
        this.maximizedZone = zone;
        return this;
    }

    public final Floatable setNormalZone(Bounds zone) {
        Intrinsics.checkNotNullParameter(zone, "v");
        this.normalZone = zone;
        return this;
    }

    public final Builder builder() {
        return new Builder(this);
    }

    /**
     * Takes pixel values and converts them to percent before applyGeo.
     */
    public final Floatable setGeoFromPercent(float x, float y, float w, float h, boolean withAnim) {
        return applyGeo(xToPercent(x), yToPercent(y), pxToPercent(w), pxToPercent(h), withAnim);
    }

    /**
     * Sets the state without notifying listeners or touching the view.
     */
    public final Floatable setStateValue(State value) {
        Intrinsics.checkNotNullParameter(value, "state");
        this.state = value;
        return this;
    }

    public final Geometry getGeo() {
        return this.currentGeo;
    }

    public final float getMaximizedX() {
        return this.maximizedZone.getX();
    }

    public final float getMaximizedY() {
        return this.maximizedZone.getY();
    }

    public final float getMaximizedWidth() {
        return this.maximizedZone.getW();
    }

    public final float getMaximizedHeight() {
        return this.maximizedZone.getH();
    }

    public final float getNormalLeft() {
        return this.normalZone.left();
    }

    public final float getNormalRight() {
        return this.normalZone.right();
    }

    public final float getNormalTop() {
        return this.normalZone.top();
    }

    public final float getNormalBottom() {
        return this.normalZone.bottom();
    }

    /**
     * Ignores null and any listener equal to one already registered, so each appears at most once.
     */
    public final Floatable addStateListener(StateListener listener) {
        Object obj;
        if (listener == null) {
            return this;
        }
        Iterator it = this.stateListeners.iterator();
        while (true) {
            obj = null;
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual((StateListener) next, listener)) {
                obj = next;
                break;
            }
        }
        if (((StateListener) obj) == null) {
            this.stateListeners.add(listener);
        }
        return this;
    }

    /**
     * Ignores null but not duplicates; a listener added twice gets each event twice.
     */
    public final Floatable addListener(FloatableListener listener) {
        if (listener == null) {
            return this;
        }
        this.listeners.add(listener);
        return this;
    }

    public final ValueAnimator getMoveAnimator() {
        return (ValueAnimator) moveAnimator$delegate.getValue();
    }

    public final ValueAnimator getFadeAnimator() {
        return (ValueAnimator) fadeAnimator$delegate.getValue();
    }

    public final boolean isMaximized() {
        return Floatable.State.Maximized == this.state;
    }

    public final boolean isStateNormalized() {
        return Floatable.State.Normalized == this.state;
    }

    /**
     * Reports only the move animator; a running fade does not count.
     */
    public final boolean isAnimating() {
        return getMoveAnimator().isRunning();
    }

    public final View getView() {
        return (View) this.viewRef.get();
    }

    public final boolean isNormalized() {
        return this.state == Floatable.State.Normalized;
    }

    public final boolean isMinimized() {
        return Floatable.State.Minimized == this.state;
    }

    /**
     * Collects callbacks into one ListenerSet; build registers it and returns the Floatable. Only
     * the start callback can be set here, so end and cancel stay no-ops.
     */
    public static final class Builder {
        public final Floatable floatable;
        public final ListenerSet listenerSet = new ListenerSet();

        public Builder(Floatable floatable) {
            Intrinsics.checkNotNullParameter(floatable, "floatable");
            this.floatable = floatable;
        }

        public final Builder onStart(Function1 cb) {
            Intrinsics.checkNotNullParameter(cb, "cb");
            this.listenerSet.setStartCallback(cb);
            return this;
        }

        public final Floatable build() {
            return this.floatable.addListener(this.listenerSet);
        }
    }

    /**
     * Adapts FloatableListener to three function callbacks, each defaulting to a shared no-op
     * instance.
     */
    public static final class ListenerSet implements FloatableListener {
        public Function1 startCallback = NoOpStartCallback.INSTANCE;
        public Function1 cancelCallback = NoOpCancelCallback.INSTANCE;
        public Function1 endCallback = NoOpEndCallback.INSTANCE;

        public final void setStartCallback(Function1 function1) {
            Intrinsics.checkNotNullParameter(function1, "<set-?>");
            this.startCallback = function1;
        }

        @Override
        public void onAnimationStart(Floatable it) {
            Intrinsics.checkNotNullParameter(it, "floatable");
            this.startCallback.invoke(it);
        }

        @Override
        public void onAnimationEnd(Floatable it) {
            Intrinsics.checkNotNullParameter(it, "floatable");
            this.endCallback.invoke(it);
        }

        @Override
        public void onAnimationCancel(Floatable it) {
            Intrinsics.checkNotNullParameter(it, "floatable");
            this.cancelCallback.invoke(it);
        }
    }

    public enum State {
        Normalized,
        Maximized,
        Minimized,
        Closed;

        /**
         * Builds a fresh array on every call, in declaration order.
         */
        public static final State[] valuesArray() {
            return new State[]{Normalized, Maximized, Minimized, Closed};
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }
}

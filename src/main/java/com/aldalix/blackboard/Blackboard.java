/*
 * Wraps a Scene in a ConstraintLayout container inside a NestedScrollView and reports scroll
 * positions as geo values, where both axes are percentages of this view's width. Touch dispatch
 * counts pointers and lets the scroll view intercept only while two fingers are down, so single
 * touches reach the scene. setGeoScroll records a pending target that onScrollChanged compares
 * against, keeping exact geo values for programmatic scrolls and recomputing them from pixels for
 * other scrolls. applyState restores the scene and posts size and scroll runnables that run after
 * layout, and saveState writes the matching keys. Listeners are held through weak references and
 * pruned after notification.
 */
package com.aldalix.blackboard;

import com.google.gson.JsonObject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.cursor.CursorBridge;

import app.util.JsonUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Scroll view that hosts a [Scene] and tracks its scroll position in percent of the view width.
 */
public class Blackboard extends NestedScrollView /* scroll view that hosts the scene */ {
    public interface GeoScrollListener {
        /**
         * Called with the blackboard's geo scroll position.
         */
        void onGeoScroll(float geoScrollX, float geoScrollY);
    }

    public Blackboard(Context ctx) {
        super(ctx);

        // All three constructors build the same tree: the container takes this view's context and
        // the Scene takes the container's. The scene is not added to the container here;
        // onAttachedToWindow does that.
        _sceneContainer = new ConstraintLayout(getContext());
        Context sceneCtx = _sceneContainer.getContext();
        Intrinsics.checkNotNullExpressionValue(sceneCtx, "_sceneContainer.context");
        scene = new Scene(sceneCtx);

        // FrameLayout params, because the container is the scroll view's direct child: full width,
        // with height following the scene's content.
        FrameLayout.LayoutParams sceneContainerLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        _sceneContainer.setLayoutParams(sceneContainerLayoutParams);

        var sceneLayoutParams =
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinning all four edges to the container centres the scene; onLayout later replaces its
        // width and height with pixel values.
        sceneLayoutParams.startToStart = ConstraintSet.PARENT_ID;
        sceneLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
        sceneLayoutParams.topToTop = ConstraintSet.PARENT_ID;
        sceneLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        scene.setLayoutParams(sceneLayoutParams);

        // Fixed pixel threshold used by exceedsTouchSlop and the midpoint check in
        // dispatchTouchEvent.
        touchSlop = 5; // px
    }

    public Blackboard(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        _sceneContainer = new ConstraintLayout(getContext());
        Context sceneCtx = _sceneContainer.getContext();
        Intrinsics.checkNotNullExpressionValue(sceneCtx, "_sceneContainer.context");
        scene = new Scene(sceneCtx);

        FrameLayout.LayoutParams sceneContainerLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        _sceneContainer.setLayoutParams(sceneContainerLayoutParams);


        var sceneLayoutParams =
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sceneLayoutParams.startToStart = ConstraintSet.PARENT_ID;
        sceneLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
        sceneLayoutParams.topToTop = ConstraintSet.PARENT_ID;
        sceneLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        scene.setLayoutParams(sceneLayoutParams);

        touchSlop = 5; // px
    }

    public Blackboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unlike the other two constructors, this one throws if context or attrs is null.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        _sceneContainer = new ConstraintLayout(getContext());
        Context sceneCtx = _sceneContainer.getContext();
        Intrinsics.checkNotNullExpressionValue(sceneCtx, "_sceneContainer.context");
        scene = new Scene(sceneCtx);

        FrameLayout.LayoutParams sceneContainerLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        _sceneContainer.setLayoutParams(sceneContainerLayoutParams);


        var sceneLayoutParams =
                new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sceneLayoutParams.startToStart = ConstraintSet.PARENT_ID;
        sceneLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
        sceneLayoutParams.topToTop = ConstraintSet.PARENT_ID;
        sceneLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        scene.setLayoutParams(sceneLayoutParams);

        touchSlop = 5; // px
    }

    /**
     * Created in every constructor and attached to the container on first attach to a window.
     */
    public Scene scene;

    /**
     * The root scene container that holds the scene.
     */
    public ConstraintLayout _sceneContainer;

    /**
     * Target geo scroll set by setGeoScroll, or -1 when none is pending.
     */
    public float pendingScrollX = -1.0f;
    public float pendingScrollY = -1.0f;

    /**
     * Percent of this view's width on both axes, so with a width of 1080 a pixel scrollY of 540
     * gives geoScrollY 50.
     */
    public float geoScrollX, geoScrollY;
    /**
     * Exposes the last geo-scroll position represented by the blackboard.
     */
    public final float getGeoScrollX() {
        return geoScrollX;
    }

    /**
     * Exposes the last geo-scroll position represented by the blackboard.
     */
    public final float getGeoScrollY() {
        return geoScrollY;
    }

    /**
     * Pixel distance that a pointer, or the two-finger midpoint, must move beyond before it counts
     * as moving.
     */
    public int touchSlop;

    /**
     * Weak references, so registering does not keep a listener alive; cleared entries are removed
     * after the next notification.
     */
    public final List<WeakReference<Blackboard.GeoScrollListener>> scrollListeners = new ArrayList<>();
    /**
     * Listeners notified on every scroll change, including scrolls made by setGeoScroll.
     */
    public final List<WeakReference<Blackboard.GeoScrollListener>> pendingListeners = new ArrayList<>();


    /**
     * Number of pointers currently down, as counted by dispatchTouchEvent; ACTION_CANCEL resets it
     * to zero.
     */
    public int pointerCount;
    /**
     * When false, onInterceptTouchEvent never intercepts, so touches go to the scene rather than
     * the scroll view.
     */
    public boolean scrollable;
    /**
     * Down position of the first pointer, in this view's coordinates.
     */
    public float touchDownX, touchDownY;
    public float touchDownX2, touchDownY2;
    /**
     * Midpoint of the two down positions, recorded when the second pointer lands.
     */
    public float midpointX, midpointY;

    /**
     * Loads the scene from JSON and applies the stored content size and geo scroll once laid out.
     */
    public final void applyState(JsonObject jObj) {
        Intrinsics.checkNotNullParameter(jObj, "jObj");

        scene.addItemsFromJson(jObj);

        if (jObj.has("content_w") && jObj.has("content_h")) {
            // onLayout sizes the scene from its geo height, so the stored height goes there too,
            // and the layout asked for here runs before the scroll posted below.
            scene.setGeoHeight(JsonUtilsKt.getFloat$default(jObj, "content_h", 0.0f, 2, null));
            scene.requestLayout();
            post(() -> {
                float content_w = JsonUtilsKt.getFloat$default(jObj, "content_w", 0.0f, 2, null);
                float content_h = JsonUtilsKt.getFloat$default(jObj, "content_h", 0.0f, 2, null);
                // Sizes are stored as percent of the view width, so content_w 100 and content_h
                // 250 on a 1080 px wide view give 1080 by 2700 px.
                scene.getLayoutParams().width = (int) (getWidth() * content_w / 100);
                scene.getLayoutParams().height = (int) (getWidth() * content_h / 100);
            });
        }

        // Posted after the size runnable and the layout of the restored size, so it is not clamped.
        if (jObj.has("scroll_x") && jObj.has("scroll_y")) {
            post(() -> {
                geoScrollX = JsonUtilsKt.getFloat$default(jObj, "scroll_x", 0.0f, 2, null);
                geoScrollY = JsonUtilsKt.getFloat$default(jObj, "scroll_y", 0.0f, 2, null);
                // setGeoScroll turns the restored percentages back into pixels against the current
                // width.
                setGeoScroll(geoScrollX, geoScrollY);
            });
        }
    }

    /**
     * Serializes the blackboard content size and scene state into a JSON payload.
     */
    public final JsonObject saveState() {
        JsonObject jObj = scene.toJsonObject();

        // Width is always written as 100, meaning the full view width.
        jObj.addProperty("content_w", 100.0f);
        /*
         * NOTE
         * content_h = 100 * scene.height / scene.width
         * */
        jObj.addProperty("content_h", 100f * scene.getHeight() / scene.getWidth());

        return jObj;
    }

    public final CursorBridge getFactory() {
        // The factory lives on the scene; these accessors only forward to it.
        return scene.getFactory();
    }
    public final void setFactory(CursorBridge v) {
        Intrinsics.checkNotNullParameter(v, "v");
        scene.setFactory(v);
    }
    public final Scene getScene() {
        return scene;
    }
    /**
     * Whether touch scrolling is currently enabled.
     */
    private final boolean getScrollable() {
        return scrollable;
    }
    private final void setScrollable(boolean x) {
        scrollable = x;
    }

    /**
     * Registers a listener for geo-position updates.
     */
    public final void addScrollListener(Blackboard.GeoScrollListener l) {
        // Null is ignored. The equality check below uses null-safe equals, so an entry whose
        // referent is already collected never matches and a listener is added at most once.
        if (l == null) return;
        if (scrollListeners.stream().noneMatch((WeakReference<Blackboard.GeoScrollListener> ref) -> Intrinsics.areEqual(ref.get(), l))) {
            scrollListeners.add(new WeakReference<>(l));
        }
    }

    /**
     * Removes a previously registered geo-position listener.
     */
    public final void removeScrollListener(Blackboard.GeoScrollListener l) {
        if (l == null) return;
        // Drops every entry whose referent equals l; entries already cleared by the collector are
        // left for notifyScrollListeners to prune.
        CollectionsKt.removeAll(scrollListeners, new ListenerRemovalFilter(l));
    }

    /**
     * Registers a listener notified on every scroll change.
     */
    public final void addPendingListener(Blackboard.GeoScrollListener l) {
        if (l == null) return;
        // Same duplicate check as addScrollListener, against the separate pending list.
        if (pendingListeners.stream().noneMatch((WeakReference<Blackboard.GeoScrollListener> ref) -> Intrinsics.areEqual(ref.get(), l))) {
            pendingListeners.add(new WeakReference<>(l));
        }
    }

    /**
     * Sends the current geo scroll to each live listener. Cleared entries are only flagged during
     * the loop and removed afterwards, because removing from the list inside the for-each would
     * throw ConcurrentModificationException.
     */
    public final void notifyScrollListeners() {
        boolean hasCleared = false;
        for (WeakReference<Blackboard.GeoScrollListener> ref : scrollListeners) {
            GeoScrollListener l = ref.get();
            if (l != null) {
                l.onGeoScroll(geoScrollX, geoScrollY);
            } else {
                hasCleared = true;
            }
        }
        if (hasCleared) {
            CollectionsKt.removeAll(scrollListeners, ClearedListenerFilter.INSTANCE);
        }
    }

    /**
     * Same flag-then-prune pattern as notifyScrollListeners, applied to the pending list with its
     * own filter.
     */
    public final void notifyPendingListeners() {
        boolean hasCleared = false;
        for (WeakReference<Blackboard.GeoScrollListener> ref : pendingListeners) {
            GeoScrollListener l = ref.get();
            if (l != null) {
                l.onGeoScroll(geoScrollX, geoScrollY);
            } else {
                hasCleared = true;
            }
        }
        if (hasCleared) {
            CollectionsKt.removeAll(pendingListeners, ClearedPendingFilter.INSTANCE);
        }
    }

    /**
     * Attaches the [Scene] container when the view is attached to the window.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A NestedScrollView accepts only one direct child, so the container is added only on the
        // first attach and a re-attach does not add it again.
        if (getChildCount() == 0) {
            addView(_sceneContainer);
        }

        // The back-reference is set on every attach; the scene itself is added to the container
        // only while it has no parent.
        scene.setBlackboard(this);
        if (scene.getParent() == null) {
            _sceneContainer.addView(scene);
        }
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // This view's height as a percent of its width: a 1000 by 1600 view gives 160, which
        // becomes the scene's minimum geo height.
        final var thisAspectRatio = 100f * (getBottom() - getTop()) / (getRight() - getLeft());
        final var sceneWidth = r - l;
        // The scene is as wide as this view and as tall as its geo height in percent of that
        // width: a geo height of 250 on 1000 px gives 2500 px.
        final var sceneHeight = sceneWidth * getScene().getGeoHeight() / 100;
        // setLayoutParams requests another layout, so the params are rewritten only when something
        // differs; otherwise each pass would schedule the next one.
        if (thisAspectRatio != getScene().getMinGeoHeight()
                || sceneWidth != getScene().getLayoutParams().width
                || (int)sceneHeight != getScene().getLayoutParams().height) {
            getScene().setMinGeoHeight(100f * (getBottom() - getTop()) / (getRight() - getLeft()));
            ViewGroup.LayoutParams sceneLayoutParams = getScene().getLayoutParams();
            sceneLayoutParams.width = sceneWidth;
            sceneLayoutParams.height = (int)(sceneWidth * getScene().getGeoHeight() / 100);
            getScene().setLayoutParams(sceneLayoutParams);
        }

    }

    /**
     * Intercepts touches only while scrolling is enabled.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");

        // Short-circuits: while not scrollable, the scroll view's own intercept logic is not
        // consulted at all.
        return getScrollable() && super.onInterceptTouchEvent(ev);
    }

    /**
     * Tracks pointers and enables scrolling once two fingers move beyond the touch slop.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "event");

        // A disabled blackboard consumes nothing and passes nothing to its children.
        if (!isEnabled()) return false;

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                pointerCount++;

                switch (pointerCount) {
                    case 1: {
                        // Single-pointer getX and getY read pointer index 0.
                        touchDownX = ev.getX();
                        touchDownY = ev.getY();
                        break;
                    }

                    case 2: {
                        // The action index picks the pointer that just went down, not pointer 0.
                        touchDownX2 = ev.getX(ev.getActionIndex());
                        touchDownY2 = ev.getY(ev.getActionIndex());
                        midpointX = (touchDownX + touchDownX2) / 2;
                        midpointY = (touchDownY + touchDownY2) / 2;
                        break;
                    }

                    default: {
                        // From the third pointer on, the down event is dropped without dispatch.
                        // The count was still raised, so the matching up events bring it back
                        // down.
                        return false;
                    }
                }

                // Scrolling switches on as soon as a second pointer lands, and switches off again
                // for a single pointer.
                boolean newScrollable = (pointerCount == 2);
                if (newScrollable) {
                    // The pointer-down is also fed to the scroll view's own touch handling so it
                    // sees the second pointer before intercepting starts.
                    super.onTouchEvent(ev);
                }

                if (scrollable != newScrollable) {
                    // Ends any nested scroll in progress whenever the mode flips; 0 is the touch
                    // scroll type.
                    stopNestedScroll(0);
                }
                scrollable = newScrollable;

                return super.dispatchTouchEvent(ev);
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                pointerCount--;

                // Dropping below two pointers turns scrolling off and lets the scroll view handle
                // the up, ending its drag. A third pointer lifting leaves two down and changes
                // nothing.
                if (pointerCount < 2) {
                    scrollable = false;
                    super.onTouchEvent(ev);
                }

                return super.dispatchTouchEvent(ev);
            }

            case MotionEvent.ACTION_MOVE: {
                if (pointerCount == 2 && !scrollable) {
                    try {
                        // Assumes pointer indices 0 and 1. Any exception while reading them is
                        // printed, and the event is still dispatched below.
                        boolean pointer1Moving = exceedsTouchSlop(ev, 0, touchDownX, touchDownY);
                        boolean pointer2Moving = exceedsTouchSlop(ev, 1, touchDownX2, touchDownY2);

                        if (pointer1Moving && pointer2Moving) {
                            float midX = (ev.getX(0) + ev.getX(1)) / 2;
                            float midY = (ev.getY(0) + ev.getY(1)) / 2;
                            // Both pointers must pass the slop and their midpoint must also shift
                            // by more than touchSlop, so a pinch with a fixed centre does not turn
                            // scrolling on.
                            if (Math.abs(midX - midpointX) > touchSlop || Math.abs(midY - midpointY) > touchSlop) {
                                scrollable = true;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return super.dispatchTouchEvent(ev);
            }

            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture discards the pointer count so the next ACTION_DOWN starts
                // from one.
                pointerCount = 0;
                scrollable = false;
                return super.dispatchTouchEvent(ev);
            }

            default:
                return super.dispatchTouchEvent(ev);

        }
    }

    /**
     * True when either axis moves strictly more than touchSlop: with a slop of 5, dx 3 and dy 6 is
     * true, while exactly 5 on both axes is false.
     */
    public final boolean exceedsTouchSlop(MotionEvent ev, int pointerIndex, float downX, float downY) {
        return (Math.abs(ev.getX(pointerIndex) - downX) > touchSlop)
                || (Math.abs(ev.getY(pointerIndex) - downY) > touchSlop);
    }

    /**
     * Notifies pending listeners, and updates the geo scroll and scroll listeners unless the
     * scroll matches the pending target.
     */
    public void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);

        // With no pending target the -1 sentinel maps to a negative pixel position. At scroll 0,0
        // the distance is then 2 × width / 100, which exceeds 1 for views wider than 50 px.
        final var pendingX = pendingScrollX * getWidth() / 100;
        final var pendingY = pendingScrollY * getWidth() / 100;
        // Pending listeners hear every scroll change before the pending comparison.
        notifyPendingListeners();

        // Within one pixel of the target the scroll counts as the one setGeoScroll made. The exact
        // geo values are kept rather than recomputed from rounded pixels, and the pending target
        // stays set. Width 1000 and setGeoScroll(12.34, 5) scroll to 123,50, and the distance of
        // 0.4 keeps 12.34.
        if (Math.abs(pendingX - l) + Math.abs(pendingY - t) > 1) {
            // Any other scroll, including one the scroll view clamped away from the target, is
            // converted back to percent of width and clears the pending target.
            geoScrollX = 100f * l / getWidth();
            geoScrollY = 100f * t / getWidth();
            notifyScrollListeners();

            pendingScrollX = -1f;
            pendingScrollY = -1f;
        }
    }
    /**
     * Stores the target as both pending and current geo scroll before moving, so onScrollChanged
     * can recognise the resulting scroll.
     */
    public final void setGeoScroll(float x, float y) {
        pendingScrollX = x;
        pendingScrollY = y;

        geoScrollX = x;
        geoScrollY = y;

        int curX = getScrollX();
        int curY = getScrollY();
        // Truncates toward zero: 12.34 on a 1000 px wide view gives 123 px.
        int newX = (int) (x * getWidth() / 100);
        int newY = (int) (y * getWidth() / 100);

        // When the pixels already match, no scroll happens, no onScrollChanged follows, and the
        // pending target remains until a later scroll misses it.
        if (curX != newX || curY != newY) {
            super.scrollTo(newX, newY);
        }
    }
}

/*
 * Per-view touch listener that maps a MotionEvent action code to one callback, built up fluently.
 * Each onX method stores a handler through setHandler and returns this for chaining. Most of them
 * wrap the caller's callback so that it counts as consumed. attach then installs the dispatcher as
 * the view's OnTouchListener. onTouch looks up the event's action, runs the matching handler,
 * returns its Boolean, and calls performClick on a consumed ACTION_UP. Handlers may be added after
 * attach, because the map is read afresh for every event.
 */
package app.util;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TouchDispatcher implements android.view.View.OnTouchListener {
    public final WeakReference<android.view.View> viewRef;
    /**
     * Holds one handler per action code, and a later registration replaces an earlier one; for
     * example, onUp after onUpOrCancel swaps only the ACTION_UP entry and keeps the cancel
     * wrapper.
     */
    public final java.util.Map<java.lang.Integer, kotlin.jvm.functions.Function2> handlers;
    
    public TouchDispatcher(@org.jetbrains.annotations.NotNull()
    android.view.View view) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        viewRef = new WeakReference<>(view);
        handlers = new LinkedHashMap<>();
    }
    
    /**
     * Returns the view for chaining. If the weakly held view has been collected, the listener is
     * not set and checkNotNull throws NullPointerException.
     */
    @org.jetbrains.annotations.NotNull()
    public final android.view.View attach() {
        android.view.View view = viewRef.get();
        if (view != null) {
            view.setOnTouchListener(this);
        }
        android.view.View result = viewRef.get();
        Intrinsics.checkNotNull(result);
        return result;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final app.util.TouchDispatcher onCancel(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        return setHandler(android.view.MotionEvent.ACTION_CANCEL, new TouchCancelWrapper(cb));
    }
    
    /**
     * Stores cb unwrapped, so cb's own return value decides whether the event is consumed. cb must
     * return a Boolean, because onTouch casts the result.
     */
    @org.jetbrains.annotations.NotNull()
    public final app.util.TouchDispatcher onDown(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        return setHandler(android.view.MotionEvent.ACTION_DOWN, cb);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final app.util.TouchDispatcher onDownHandled(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        return setHandler(android.view.MotionEvent.ACTION_DOWN, new TouchDownWrapper(cb));
    }
    
    /**
     * Sends both ways a gesture can end to the same callback, whether the finger lifts or the
     * system cancels. It replaces any earlier up or cancel handler, including one set by onCancel.
     */
    @org.jetbrains.annotations.NotNull()
    public final app.util.TouchDispatcher onUpOrCancel(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        setHandler(android.view.MotionEvent.ACTION_UP, new TouchUpWrapper(cb));
        setHandler(android.view.MotionEvent.ACTION_CANCEL, new TouchCancelAltWrapper(cb));
        return this;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final app.util.TouchDispatcher onMove(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        return setHandler(android.view.MotionEvent.ACTION_MOVE, new TouchMoveWrapper(cb));
    }
    
    @org.jetbrains.annotations.NotNull()
    public final app.util.TouchDispatcher onUp(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        return setHandler(android.view.MotionEvent.ACTION_UP, new TouchUpAltWrapper(cb));
    }
    
    @org.jetbrains.annotations.NotNull()
    public final app.util.TouchDispatcher setHandler(int action, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function2 cb) {
        Intrinsics.checkNotNullParameter(cb, "cb");
        handlers.put(action, cb);
        return this;
    }
    
    @java.lang.Override()
    public boolean onTouch(@org.jetbrains.annotations.Nullable()
    android.view.View v, @org.jetbrains.annotations.Nullable()
    android.view.MotionEvent event) {
        if (event == null) {
            return false;
        }
        if (v == null) {
            return false;
        }
        // Looks the handler up by the raw getAction() value. With no entry for that code, such as
        // ACTION_MOVE when only onDown was set, false leaves the event to the view.
        kotlin.jvm.functions.Function2 handler = handlers.get(event.getAction());
        boolean consumed = handler != null ? ((java.lang.Boolean) handler.invoke(v, event)).booleanValue() : false;
        // performClick runs after the up handler when this listener consumes the event, so click
        // listeners and accessibility see the tap; otherwise the view's own handling clicks.
        if (consumed && event.getAction() == android.view.MotionEvent.ACTION_UP) {
            v.performClick();
        }
        return consumed;
    }
}

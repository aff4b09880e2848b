/*
 * Adapts a two-argument callback to the handler shape TouchDispatcher stores: invoke forwards the
 * view and event to handle, which null-checks both and runs the callback.
 * TouchDispatcher.onUpOrCancel registers it for ACTION_UP.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TouchUpWrapper extends Lambda<java.lang.Boolean> implements kotlin.jvm.functions.Function2<android.view.View, android.view.MotionEvent, java.lang.Boolean> {
    public final kotlin.jvm.functions.Function2 callback;
    
    public TouchUpWrapper(kotlin.jvm.functions.Function2 callback) {
        super(2/*arity*/);
        this.callback = callback;
    }
    
    @java.lang.Override()
    public java.lang.Boolean invoke(android.view.View v, android.view.MotionEvent e) {
        return handle(v, e);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final java.lang.Boolean handle(@org.jetbrains.annotations.NotNull()
    android.view.View v, @org.jetbrains.annotations.NotNull()
    android.view.MotionEvent e) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(e, "e");
        callback.invoke(v, e);
        // The callback's own result is ignored; TRUE counts as consumed, which also makes the
        // dispatcher call performClick.
        return java.lang.Boolean.TRUE;
    }
}

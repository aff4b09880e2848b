/*
 * Handler bound to the main looper that forwards each message it receives to a wrapped Handler's
 * handleMessage, so the delegate's logic runs on the main thread whichever looper the delegate was
 * built with.
 */
package app.util;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

public final class MainThreadHandler extends android.os.Handler {
    public final android.os.Handler delegate;
    
    public MainThreadHandler(@org.jetbrains.annotations.NotNull()
    android.os.Handler impl) {
        super(Looper.getMainLooper());
        Intrinsics.checkNotNullParameter(impl, "impl");
        delegate = impl;
    }
    
    @java.lang.Override()
    public void handleMessage(@org.jetbrains.annotations.NotNull()
    android.os.Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Exceptions are printed and swallowed, so one failing message does not crash the main
        // thread's loop.
        try {
            delegate.handleMessage(msg);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Spinner selection listener that reports the selected position to a Kotlin callback. The spinner
 * is held weakly, and once it has been collected, further selections are dropped instead of
 * reported. Clearing the selection reports -1.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerIndexListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> callback;
    public final java.lang.ref.WeakReference<android.widget.Spinner> ownerRef;
    
    public SpinnerIndexListener(@org.jetbrains.annotations.NotNull()
    android.widget.Spinner owner_, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super java.lang.Integer, kotlin.Unit> cb) {
        super();
        Intrinsics.checkNotNullParameter(owner_, "owner_");
        Intrinsics.checkNotNullParameter(cb, "cb");
        callback = cb;
        ownerRef = new java.lang.ref.WeakReference<>(owner_);
    }
    
    @java.lang.Override()
    public void onItemSelected(@org.jetbrains.annotations.Nullable()
    android.widget.AdapterView parent, @org.jetbrains.annotations.Nullable()
    android.view.View view, int position, long id) {
        if (ownerRef.get() == null) {
            return;
        }
        callback.invoke(position);
    }
    
    @java.lang.Override()
    public void onNothingSelected(@org.jetbrains.annotations.Nullable()
    android.widget.AdapterView parent) {
        // Unlike onItemSelected, this does not consult ownerRef, so -1 is still reported after the
        // spinner has been collected.
        callback.invoke(-1);
    }
}

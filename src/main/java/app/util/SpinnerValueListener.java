/*
 * Spinner selection listener that reports the selected item as a String to a Kotlin callback. It
 * holds the spinner weakly and ignores selections once the spinner has been collected, because the
 * item is read from the spinner itself.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerValueListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit> callback;
    public final java.lang.ref.WeakReference<android.widget.Spinner> ownerRef;
    
    public SpinnerValueListener(@org.jetbrains.annotations.NotNull()
    android.widget.Spinner owner_, @org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function1<? super java.lang.String, kotlin.Unit> cb) {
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
        android.widget.Spinner owner = ownerRef.get();
        if (owner == null) {
            return;
        }
        // The value comes from the spinner's selected item, not from position; an item that is not
        // a String, such as a model object, or a null item is reported as an empty string, the
        // same value onNothingSelected sends.
        java.lang.Object selectedItem = owner.getSelectedItem();
        java.lang.String value = (selectedItem instanceof java.lang.String) ? (java.lang.String) selectedItem : null;
        callback.invoke(value == null ? "" : value);
    }
    
    @java.lang.Override()
    public void onNothingSelected(@org.jetbrains.annotations.Nullable()
    android.widget.AdapterView parent) {
        callback.invoke("");
    }
}

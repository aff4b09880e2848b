package app.ui;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ViewModelStoreProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final c0_2 a() {
        // The produced owner must be a d0_2, or the cast throws ClassCastException. Its store is
        // fetched again on every call.
        final c0_2 result = ((d0_2) ownerProducer.a()).getViewModelStore();
        Intrinsics.checkNotNull(result, "ownerProducer().viewModelStore");
        return result;
    }
}

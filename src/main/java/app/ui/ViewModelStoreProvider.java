package app.ui;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.d0_2;

import u5.a_2;

import app.collections.h_2;
import app.collections.i_2;

public final class ViewModelStoreProvider extends i_2 implements a_2 {
    public final a_2 ownerProducer;

    public ViewModelStoreProvider(a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final c0_2 a() {
        // The produced owner must be a d0_2, or the cast throws ClassCastException. Its store is
        // fetched again on every call.
        final c0_2 result = ((d0_2) ownerProducer.a()).getViewModelStore();
        h_2.b(result, "ownerProducer().viewModelStore");
        return result;
    }
}

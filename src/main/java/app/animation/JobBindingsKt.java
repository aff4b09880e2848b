package app.animation;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import app.collections.h_2;

public abstract class JobBindingsKt {
    /**
     * A null owner yields a binder whose observe only returns the data.
     */
    public static final ResultBinder bind(LiveData liveData, LifecycleOwner owner) {
        h_2.e(liveData, "<this>");
        return new ResultBinder(owner, liveData);
    }
}

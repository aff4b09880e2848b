/*
 * Wraps a LiveData and a possibly null lifecycle owner in a ResultBinder for chaining job-state
 * callbacks.
 */
package app.animation;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import kotlin.jvm.internal.Intrinsics;

public abstract class JobBindingsKt {
    public static final ResultBinder bind(LiveData liveData, LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        return new ResultBinder(owner, liveData);
    }
}

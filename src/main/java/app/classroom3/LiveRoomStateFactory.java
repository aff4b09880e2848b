/*
 * Factory with no arguments: each invoke returns a new, separate MutableLiveValue, so callers
 * never share state.
 */
package app.classroom3;

import app.animation.MutableLiveValue;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Shared INSTANCE, which holds no state.
 */
public final class LiveRoomStateFactory extends Lambda implements Function0 {
    public static final LiveRoomStateFactory INSTANCE = new LiveRoomStateFactory();

    public LiveRoomStateFactory() {
        super(0);
    }

    @Override
    public final MutableLiveValue invoke() {
        return new MutableLiveValue();
    }
}

package app.classroom3;

import app.animation.MutableLiveValue;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class EmptyMutableValueFactory extends Lambda implements Function0 {
    public static final EmptyMutableValueFactory INSTANCE = new EmptyMutableValueFactory();

    public EmptyMutableValueFactory() {
        super(0);
    }

    /**
     * Each call builds a new holder with the no-argument constructor, so callers never share one.
     */
    @Override
    public final MutableLiveValue invoke() {
        return new MutableLiveValue();
    }
}

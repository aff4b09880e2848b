package app.classroom3;

import app.animation.MutableLiveValue;

import app.collections.i_2;

public final class EmptyMutableValueFactory extends i_2 implements u5.a_2 {
    public static final EmptyMutableValueFactory INSTANCE = new EmptyMutableValueFactory();

    public EmptyMutableValueFactory() {
        super(0);
    }

    /**
     * Each call builds a new holder with the no-argument constructor, so callers never share one.
     */
    @Override
    public final MutableLiveValue a() {
        return new MutableLiveValue();
    }
}

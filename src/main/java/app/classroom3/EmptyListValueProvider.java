package app.classroom3;

import app.animation.MutableLiveValue;

import app.collections.i_2;

public final class EmptyListValueProvider extends i_2 implements u5.a_2 {
    public static final EmptyListValueProvider INSTANCE = new EmptyListValueProvider();

    public EmptyListValueProvider() {
        super(0);
    }

    @Override
    public final MutableLiveValue a() {
        // Each call seeds its own holder from m5.i_2.d(); no instance is reused.
        return new MutableLiveValue(m5.i_2.d());
    }
}

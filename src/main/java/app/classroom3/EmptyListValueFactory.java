package app.classroom3;

import app.animation.MutableLiveValue;

import app.collections.i_2;

public final class EmptyListValueFactory extends i_2 implements u5.a_2 {
    public static final EmptyListValueFactory INSTANCE = new EmptyListValueFactory();

    public EmptyListValueFactory() {
        super(0);
    }

    @Override
    public final MutableLiveValue a() {
        // Each call seeds a new holder from m5.i_2.d(), so holders are never shared.
        return new MutableLiveValue(m5.i_2.d());
    }
}

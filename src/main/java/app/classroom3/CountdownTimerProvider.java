package app.classroom3;

import app.animation.CountdownTimer;

import app.collections.i_2;

public final class CountdownTimerProvider extends i_2 implements u5.a_2 {
    public static final CountdownTimerProvider INSTANCE = new CountdownTimerProvider();

    public CountdownTimerProvider() {
        super(0);
    }

    @Override
    public final CountdownTimer a() {
        return new CountdownTimer();
    }
}

package app.classroom3;

import app.animation.CountdownTimer;

import app.collections.i_2;

public final class CountdownTimerFactory extends i_2 implements u5.a_2 {
    public static final CountdownTimerFactory INSTANCE = new CountdownTimerFactory();

    public CountdownTimerFactory() {
        super(0);
    }

    /**
     * Stateless factory; each call returns a separate CountdownTimer, so timers are never shared.
     */
    @Override
    public final CountdownTimer a() {
        return new CountdownTimer();
    }
}

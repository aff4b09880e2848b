package app.classroom3;

import app.welletro.WelleTroTimer;

import app.collections.i_2;

public final class WelleTroTimerFactory extends i_2 implements u5.a_2 {
    public static final WelleTroTimerFactory INSTANCE = new WelleTroTimerFactory();

    public WelleTroTimerFactory() {
        super(0);
    }

    /**
     * Stateless shared factory; each call returns a new WelleTroTimer, never a cached instance.
     */
    @Override
    public final WelleTroTimer a() {
        return new WelleTroTimer();
    }
}

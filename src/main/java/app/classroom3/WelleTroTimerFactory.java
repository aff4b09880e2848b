package app.classroom3;

import app.welletro.WelleTroTimer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class WelleTroTimerFactory extends Lambda implements Function0 {
    public static final WelleTroTimerFactory INSTANCE = new WelleTroTimerFactory();

    public WelleTroTimerFactory() {
        super(0);
    }

    /**
     * Stateless shared factory; each call returns a new WelleTroTimer, never a cached instance.
     */
    @Override
    public final WelleTroTimer invoke() {
        return new WelleTroTimer();
    }
}

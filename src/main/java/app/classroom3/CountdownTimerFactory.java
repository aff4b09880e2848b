package app.classroom3;

import app.animation.CountdownTimer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CountdownTimerFactory extends Lambda implements Function0 {
    public static final CountdownTimerFactory INSTANCE = new CountdownTimerFactory();

    public CountdownTimerFactory() {
        super(0);
    }

    /**
     * Stateless factory; each call returns a separate CountdownTimer, so timers are never shared.
     */
    @Override
    public final CountdownTimer invoke() {
        return new CountdownTimer();
    }
}

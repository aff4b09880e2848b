package app.classroom3;

import app.animation.CountdownTimer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CountdownTimerProvider extends Lambda implements Function0 {
    public static final CountdownTimerProvider INSTANCE = new CountdownTimerProvider();

    public CountdownTimerProvider() {
        super(0);
    }

    @Override
    public final CountdownTimer invoke() {
        return new CountdownTimer();
    }
}

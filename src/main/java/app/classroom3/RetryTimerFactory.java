/*
 * A no-argument Kotlin function object whose shared INSTANCE builds a new CountdownTimer on each
 * invoke; no timer is reused between calls.
 */
package app.classroom3;

import app.animation.CountdownTimer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class RetryTimerFactory extends Lambda implements Function0 {
    public static final RetryTimerFactory INSTANCE = new RetryTimerFactory();

    public RetryTimerFactory() {
        super(0);
    }

    @Override
    public final CountdownTimer invoke() {
        return new CountdownTimer();
    }
}

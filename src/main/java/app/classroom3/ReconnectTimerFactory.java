/*
 * Shared stateless factory that builds a new CountdownTimer on each invoke, so every caller gets
 * its own timer.
 */
package app.classroom3;

import app.animation.CountdownTimer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ReconnectTimerFactory extends Lambda implements Function0 {
    public static final ReconnectTimerFactory INSTANCE = new ReconnectTimerFactory();

    public ReconnectTimerFactory() {
        super(0);
    }

    @Override
    public final CountdownTimer invoke() {
        return new CountdownTimer();
    }
}

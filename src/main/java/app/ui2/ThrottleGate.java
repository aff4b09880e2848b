/*
 * Reports whether calls arrive too close together, by comparing the wall-clock time since the
 * previous call with an interval of 750 ms when the default is taken.
 */
package app.ui2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThrottleGate {

    public long lastPassTime;

    public long interval;

    public ThrottleGate(long interval) {
        this.interval = interval;
    }

    // Returns true when called again within the interval since the previous call.
    public final boolean tryPass() {
        long currentTime = System.currentTimeMillis();
        long timeSinceLastPass = currentTime - lastPassTime;
        // The timestamp advances on every call, so calls spaced under the interval keep returning
        // true. With an interval of 750, calls 500 ms apart return true. The first call measures
        // from 0 and so returns false for any ordinary interval.
        lastPassTime += timeSinceLastPass;
        return timeSinceLastPass < interval;
    }

    public ThrottleGate(long interval, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? 750L : interval);
    }
}

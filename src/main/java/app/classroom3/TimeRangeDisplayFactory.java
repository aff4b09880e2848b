/*
 * Shared zero-argument function that creates a new TimeRangeDisplay on each call and holds no
 * state of its own.
 */
package app.classroom3;

import app.welletro.TimeRangeDisplay;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class TimeRangeDisplayFactory extends Lambda implements Function0 {
    public static final TimeRangeDisplayFactory INSTANCE = new TimeRangeDisplayFactory();

    public TimeRangeDisplayFactory() {
        super(0);
    }

    @Override
    public final TimeRangeDisplay invoke() {
        return new TimeRangeDisplay();
    }
}

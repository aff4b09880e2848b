package app.classroom3;

import app.welletro.TimeRangeDisplay;

import app.collections.i_2;

/**
 * Stateless shared factory; each call returns a new TimeRangeDisplay, never a reused one.
 */
public final class TimeRangeDisplayFactory extends i_2 implements u5.a_2 {
    public static final TimeRangeDisplayFactory INSTANCE = new TimeRangeDisplayFactory();

    public TimeRangeDisplayFactory() {
        super(0);
    }

    @Override
    public final TimeRangeDisplay a() {
        return new TimeRangeDisplay();
    }
}

/*
 * Switch handler whose shared, stateless INSTANCE passes each new on/off value to
 * DevWindowTest.setSelfActionable.
 */
package app.classroom;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SelfActionableToggle extends Lambda implements Function1 {
    public static final SelfActionableToggle INSTANCE = new SelfActionableToggle();

    public SelfActionableToggle() {
        super(1);
    }

    public final void applyFlag(boolean flag) {
        DevWindowTest.setSelfActionable(flag);
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing throws on null, and a non-Boolean argument fails the cast, so neither reaches
        // the setter.
        applyFlag(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }
}

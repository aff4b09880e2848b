/*
 * Forwards a boolean argument to DevWindowTest.setAllSpeakable; the single shared INSTANCE holds
 * no state.
 */
package app.classroom;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class AllSpeakableToggle extends Lambda implements Function1 {
    public static final AllSpeakableToggle INSTANCE = new AllSpeakableToggle();

    public AllSpeakableToggle() {
        super(1);
    }

    public final void applyFlag(boolean flag) {
        DevWindowTest.setAllSpeakable(flag);
    }

    @Override
    public Object invoke(Object o) {
        // Casting and unboxing means null throws NullPointerException and a non-Boolean throws
        // ClassCastException.
        applyFlag(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }
}

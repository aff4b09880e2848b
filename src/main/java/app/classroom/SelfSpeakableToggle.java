/*
 * Switch handler: the shared INSTANCE forwards each on/off value to DevWindowTest.setSelfSpeakable
 * and keeps no state.
 */
package app.classroom;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SelfSpeakableToggle extends Lambda implements Function1 {
    public static final SelfSpeakableToggle INSTANCE = new SelfSpeakableToggle();

    public SelfSpeakableToggle() {
        super(1);
    }

    public final void applyFlag(boolean flag) {
        DevWindowTest.setSelfSpeakable(flag);
    }

    @Override
    public Object invoke(Object o) {
        // A null argument throws when unboxed, and a non-Boolean one fails the cast, before the
        // setter runs.
        applyFlag(((Boolean) o).booleanValue());
        return Unit.INSTANCE;
    }
}

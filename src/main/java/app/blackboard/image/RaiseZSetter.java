/*
 * Sets the builder's z field to the current wall-clock time in milliseconds, so on the same clock
 * a later raise carries a larger z than an earlier one. WindowController.raise sends it through
 * sendControl.
 */
package app.blackboard.image;

import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RaiseZSetter extends Lambda implements Function1 {
    public static final RaiseZSetter INSTANCE = new RaiseZSetter();

    public RaiseZSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        this.setTimestamp((WindowControlModule.WindowControl.Builder)arg);
        return Unit.INSTANCE;
    }

    public final void setTimestamp(WindowControlModule.WindowControl.Builder it) {
        it.setZ(System.currentTimeMillis());
    }
}

/*
 * A stateless Function1 singleton that sets the normalized status on a WindowControl builder.
 * WindowController.normalize hands it to sendControl, which supplies a cleared builder that
 * already holds the window id.
 */
package app.blackboard.image;

import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NormalizeStatusSetter extends Lambda implements Function1 {
    public static final NormalizeStatusSetter INSTANCE = new NormalizeStatusSetter();

    public NormalizeStatusSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        this.setStatusNormalized((WindowControlModule.WindowControl.Builder)arg);
        return Unit.INSTANCE;
    }

    public final void setStatusNormalized(WindowControlModule.WindowControl.Builder it) {
        it.setWindowStatus(WindowControlModule.WindowStatus.WINDOW_STATUS_NORMALIZED);
    }
}

/*
 * A stateless Function1 singleton that sets the maximized status on a WindowControl builder.
 * WindowController.maximize hands it to sendControl, which supplies a cleared builder that already
 * holds the window id.
 */
package app.blackboard.image;

import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MaximizeStatusSetter extends Lambda implements Function1 {
    public static final MaximizeStatusSetter INSTANCE = new MaximizeStatusSetter();

    public MaximizeStatusSetter() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        this.setStatusMaximized((WindowControlModule.WindowControl.Builder)arg);
        return Unit.INSTANCE;
    }

    public final void setStatusMaximized(WindowControlModule.WindowControl.Builder it) {
        it.setWindowStatus(WindowControlModule.WindowStatus.WINDOW_STATUS_MAXIMIZED);
    }
}

/*
 * Prepares a WindowControl builder for a WINDOW_TYPE_CDTIMER window. The nested CDTimerControls
 * gets a fixed cid, the CDTIMER_CONTROL_TYPE_OPEN control type and a fixed web duration string.
 * The built timer control is then stored back on the window builder.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CdTimerWindowSetup extends Lambda implements Function1 {
    public static final CdTimerWindowSetup INSTANCE = new CdTimerWindowSetup();

    public CdTimerWindowSetup() {
        super(1);
    }

    public final void configure(WindowControlModule.WindowControl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_CDTIMER);
        TrailModule.CDTimerControls.Builder cdTimerControlBuilder = builder.getCdtimerBuilder();
        cdTimerControlBuilder.setCid("cd_timer_test");
        cdTimerControlBuilder.setControlType(TrailModule.CDTimerControlControlType.CDTIMER_CONTROL_TYPE_OPEN);
        // The duration is passed as one comma-separated string rather than as numbers, and this
        // code does not parse or check it.
        cdTimerControlBuilder.setWebDuration("9,9,9,9");
        builder.setCdtimer(cdTimerControlBuilder.build());
    }

    @Override
    public Object invoke(Object o) {
        configure((WindowControlModule.WindowControl.Builder) o);
        return Unit.INSTANCE;
    }
}

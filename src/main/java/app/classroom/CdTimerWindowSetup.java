package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class CdTimerWindowSetup extends i_2 implements l_2 {
    public static final CdTimerWindowSetup INSTANCE = new CdTimerWindowSetup();

    public CdTimerWindowSetup() {
        super(1);
    }

    /**
     * Marks the window as a countdown timer and fills its timer control; the duration string is
     * sent exactly as written.
     */
    public final void configure(WindowControlModule.WindowControl.Builder builder) {
        h_2.e(builder, "builder");
        builder.setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_CDTIMER);
        TrailModule.CDTimerControls.Builder cdTimerControlBuilder = builder.getCdtimerBuilder();
        cdTimerControlBuilder.setCid("cd_timer_test");
        cdTimerControlBuilder.setControlType(TrailModule.CDTimerControlControlType.CDTIMER_CONTROL_TYPE_OPEN);
        cdTimerControlBuilder.setWebDuration("9,9,9,9");
        // build() captures the fields as they are now, so timer fields set after this line are not
        // sent.
        builder.setCdtimer(cdTimerControlBuilder.build());
    }

    @Override
    public Object c(Object o) {
        configure((WindowControlModule.WindowControl.Builder) o);
        return m_2.a;
    }
}

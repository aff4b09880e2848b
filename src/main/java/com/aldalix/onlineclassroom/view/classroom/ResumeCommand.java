/*
 * A stateless configurator that sendResume passes to VideoWindow.sendControl. It is shared as a
 * single INSTANCE built in the static initializer.
 */
package com.aldalix.onlineclassroom.view.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResumeCommand extends Lambda implements Function1 {
    public static final ResumeCommand INSTANCE;

    public ResumeCommand() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        this.applyResume((TrailModule.MediaControl.Builder) builder);
        return Unit.INSTANCE;
    }

    public final void applyResume(TrailModule.MediaControl.Builder it) {
        // A receiving window maps MCT_RESUME to playPlayer, which continues from the current
        // position without seeking.
        it.setControlType(TrailModule.MediaControlType.MCT_RESUME);
    }

    static {
        ResumeCommand command = new ResumeCommand();
        INSTANCE = command;
    }
}

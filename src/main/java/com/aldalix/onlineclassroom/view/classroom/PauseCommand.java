/*
 * A stateless configurator passed to VideoWindow.sendControl by sendPause. It has no fields, so
 * one INSTANCE created in the static initializer is shared by every call.
 */
package com.aldalix.onlineclassroom.view.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PauseCommand extends Lambda implements Function1 {
    public static final PauseCommand INSTANCE;

    public PauseCommand() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        this.applyPause((TrailModule.MediaControl.Builder) builder);
        return Unit.INSTANCE;
    }

    public final void applyPause(TrailModule.MediaControl.Builder it) {
        // sendControl has already cleared the builder and set this window's cid before this runs.
        // Only the control type is added here.
        it.setControlType(TrailModule.MediaControlType.MCT_PAUSE);
    }

    static {
        PauseCommand command = new PauseCommand();
        INSTANCE = command;
    }
}

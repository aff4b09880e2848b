/*
 * A stateless configurator that sendPlay hands to VideoWindow.sendControl. It is shared as a
 * single INSTANCE built in the static block.
 */
package com.aldalix.onlineclassroom.view.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlayCommand extends Lambda implements Function1 {
    public static final PlayCommand INSTANCE;

    public PlayCommand() {
        super(1);
    }

    @Override
    public Object invoke(Object builder) {
        this.applyPlay((TrailModule.MediaControl.Builder) builder);
        return Unit.INSTANCE;
    }

    public final void applyPlay(TrailModule.MediaControl.Builder it) {
        // A window that receives MCT_PLAY runs restartPlayer, which plays and then seeks to 0. The
        // result is a restart, not a simple resume.
        it.setControlType(TrailModule.MediaControlType.MCT_PLAY);
    }

    static {
        PlayCommand command = new PlayCommand();
        INSTANCE = command;
    }
}

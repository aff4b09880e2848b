/*
 * A builder configurator that carries a single position. Unlike the play, pause and resume
 * commands it holds state, so sendSeek creates a new instance for every call.
 */
package com.aldalix.onlineclassroom.view.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SeekCommand extends Lambda implements Function1 {
    public final long position;

    public SeekCommand(long position) {
        super(1);
        this.position = position;
    }

    @Override
    public Object invoke(Object builder) {
        this.applySeek((TrailModule.MediaControl.Builder) builder);
        return Unit.INSTANCE;
    }

    public final void applySeek(TrailModule.MediaControl.Builder it) {
        it.setControlType(TrailModule.MediaControlType.MCT_SEEK);
        // The position comes from the page's seek-end report with its fraction dropped. For
        // example, 12.7 is sent as 12.
        it.setPosition(this.position);
    }
}

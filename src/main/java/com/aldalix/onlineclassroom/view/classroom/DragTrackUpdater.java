/*
 * Fills a CanvasMouseTrack builder for a drag event. CursorBlackboard.sendMouseDrag creates it and
 * sendTrack invokes it after setting cid, uid, name and duration, so it adds only the coordinates,
 * the event type and the DRAG state.
 */
package com.aldalix.onlineclassroom.view.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DragTrackUpdater
extends Lambda<Unit>
implements Function1<TrailModule.CanvasMouseTrack.Builder, Unit> {
    public final CursorBlackboard blackboard;
    public final float x;
    public final float y;

    public DragTrackUpdater(float x, float y, CursorBlackboard blackboard) {
        super(1);
        this.x = x;
        this.y = y;
        this.blackboard = blackboard;
    }

    @Override
    public Unit invoke(TrailModule.CanvasMouseTrack.Builder builder) {
        this.fillTrack(builder);
        return Unit.INSTANCE;
    }

    public final void fillTrack(TrailModule.CanvasMouseTrack.Builder builder) {
        builder.setX(this.x);
        builder.setY(this.y);
        // The event type comes from the scene's current tool when the builder is filled; an
        // unmapped tool becomes MOUSE_GRAPHIC_NONE.
        builder.setEventType(CursorBlackboard.graphicEventTypeOf(this.blackboard, this.blackboard.getScene().getToolType()));
        builder.setState(TrailModule.MouseTrackType.MOUSE_TRACK_DRAG);
    }
}

/*
 * Fills a canvas mouse track builder with a drag record at a fixed point.
 */
package app.blackboard.image

import com.aldalix.common.module.trail.proto.TrailModule.CanvasMouseTrack
import com.aldalix.common.module.trail.proto.TrailModule.MouseTrackType

class MouseDragTrackAction(
    private val x: Float,
    private val y: Float,
    private val handler: RemoteCanvasHandler
) : (CanvasMouseTrack.Builder) -> Unit {
    override fun invoke(builder: CanvasMouseTrack.Builder) {
        builder.apply {
            this.x = this@MouseDragTrackAction.x
            this.y = this@MouseDragTrackAction.y
            // The event type is read from the handler scene's tool type at invoke time, not at
            // construction, so a tool change in between is reflected.
            this.eventType = with(handler) { scene.toolType.toMouseGraphicEventType() }
            this.state = MouseTrackType.MOUSE_TRACK_DRAG
        }
    }
}

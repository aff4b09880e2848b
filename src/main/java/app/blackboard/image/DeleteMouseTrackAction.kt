/*
 * Fills a canvas mouse track builder with a delete event at a point held in shared float
 * references.
 */
package app.blackboard.image

import com.aldalix.common.module.trail.proto.TrailModule.CanvasMouseTrack
import com.aldalix.common.module.trail.proto.TrailModule.MouseGraphicEventType
import kotlin.jvm.internal.Ref

class DeleteMouseTrackAction(
    private val x: Ref.FloatRef,
    private val y: Ref.FloatRef
) : (CanvasMouseTrack.Builder) -> Unit {
    override fun invoke(builder: CanvasMouseTrack.Builder) {
        builder.apply {
            // The refs are read when invoked, so the values sent are the latest ones written after
            // construction.
            this.x = this@DeleteMouseTrackAction.x.element
            this.y = this@DeleteMouseTrackAction.y.element
            this.eventType = MouseGraphicEventType.MOUSE_GRAPHIC_DELETE
        }
    }
}

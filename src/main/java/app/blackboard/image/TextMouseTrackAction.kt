/*
 * Fills a canvas mouse track builder with a text event placed at a text item's corner.
 */
package app.blackboard.image

import app.board.items.TextItem
import com.aldalix.common.module.trail.proto.TrailModule.CanvasMouseTrack
import com.aldalix.common.module.trail.proto.TrailModule.MouseGraphicEventType

class TextMouseTrackAction(private val textItem: TextItem) : (CanvasMouseTrack.Builder) -> Unit {
    override fun invoke(builder: CanvasMouseTrack.Builder) {
        builder.apply {
            // Takes the right and top edges of the item's geo as the point; no track state is set.
            this.x = textItem.geo.right
            this.y = textItem.geo.top
            this.eventType = MouseGraphicEventType.MOUSE_GRAPHIC_TEXT
        }
    }
}

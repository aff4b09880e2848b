/*
 * Maps a whiteboard tool type to the matching trail pen message type.
 */
package app.blackboard.image;

import app.whiteboard.ToolType;

import com.aldalix.common.module.trail.amount.proto.TrailAmountModule;

public abstract class TrailTypeMapper {
    public static final TrailAmountModule.TrailPenMsgType toTrailPenType(ToolType toolType) {
        TrailAmountModule.TrailPenMsgType type;
        switch (toolType) {
            case Ellipse:
                type = TrailAmountModule.TrailPenMsgType.TRAIL_ELLIPSE;
                break;
            case Image:
                type = TrailAmountModule.TrailPenMsgType.TRAIL_IMAGE;
                break;
            // Straight lines share the plain pen type.
            case Pen:
            case Straight:
                type = TrailAmountModule.TrailPenMsgType.TRAIL_PEN;
                break;
            case Rectangle:
                type = TrailAmountModule.TrailPenMsgType.TRAIL_RECT;
                break;
            case Text:
                type = TrailAmountModule.TrailPenMsgType.TRAIL_TEXT;
                break;
            // Every other tool type maps to the invalid marker; a null tool type throws
            // NullPointerException at the switch.
            default:
                type = TrailAmountModule.TrailPenMsgType.TRIAL_INVAILD;
        }

        return type;
    }
}

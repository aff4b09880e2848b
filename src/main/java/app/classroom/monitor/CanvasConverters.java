/*
 * Converts between the drawing shapes and the canvas protobuf messages in both directions. The
 * from* methods start from a factory-made shape and copy only the fields whose has* check is true,
 * so an absent field keeps the factory default. The to* methods take a cid, clear a builder from
 * TrailBuilders, write every field that message carries for the shape, and return null for a null
 * shape. Areas travel as x, y, w and h: the bounds are rebuilt with right = left + w and bottom =
 * top + h, and sent back as width() and height().
 */
package app.classroom.monitor;

import com.aldalix.common.module.trail.amount.proto.TrailAmountModule.CanvasPen;
import com.aldalix.common.module.trail.amount.proto.TrailAmountModule.CanvasText;
import com.aldalix.common.module.trail.proto.TrailModule.CanvasEllipse;
import com.aldalix.common.module.trail.proto.TrailModule.CanvasImage;
import com.aldalix.common.module.trail.proto.TrailModule.CanvasRect;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.TextHistory;
import com.aldalix.common.module.trail.redis.proto.TrailRedisModule.TrailHistory;

import drawing.Ellipse;
import drawing.ImageShape;
import drawing.Pen;
import drawing.Rectangle;
import drawing.Shape;
import drawing.Straight;
import drawing.TextShape;
import trail.builder.TrailBuilders;

import java.util.Iterator;

public abstract class CanvasConverters {
    /**
     * Reads a freehand pen message: weight sets the stroke width, color sets the stroke colour,
     * and each coordinate is appended in message order.
     */
    public static final Shape fromPenProto(CanvasPen proto) {
        Pen pen = new Pen(Pen.factory.create());
        if (proto.hasLid()) {
            String lid = proto.getLid();
            pen.setId(lid);
        }

        if (proto.hasX()) {
            pen.getBounds().left = proto.getX();
        }

        if (proto.hasY()) {
            pen.getBounds().top = proto.getY();
        }

        if (proto.hasZ()) {
            pen.setZOrder(proto.getZ());
        }

        // The pen counts as moved only when both x and y are present, so a message with x alone
        // sets left but leaves moved false.
        pen.setMoved(proto.hasX() && proto.hasY());

        if (proto.hasColor()) {
            pen.setStrokeColor(proto.getColor());
        }

        if (proto.hasWeight()) {
            pen.setStrokeWidth(proto.getWeight());
        }

        int count = proto.getCoordinatesCount();
        for(int i = 0; i < count; ++i) {
            // Appends rather than replaces, so any values already in the factory-made pen's
            // coordinate list stay ahead of these.
            pen.getCoordinates().add(proto.getCoordinates(i));
        }

        return (Shape)pen;
    }

    /**
     * Text messages carry no width or height, so only left and top of the bounds are set; weight
     * becomes the text size.
     */
    public static final Shape fromTextProto(CanvasText proto) {
        TextShape text = new TextShape(TextShape.factory.create());
        if (proto.hasLid()) {
            String lid = proto.getLid();
            text.setId(lid);
        }

        if (proto.hasX()) {
            text.getBounds().left = proto.getX();
        }

        if (proto.hasY()) {
            text.getBounds().top = proto.getY();
        }

        if (proto.hasColor()) {
            text.setTextColor(proto.getColor());
        }

        if (proto.hasWeight()) {
            text.setTextSize(proto.getWeight());
        }

        if (proto.hasContent()) {
            String content = proto.getContent();
            text.setText(content);
        }

        if (proto.hasZ()) {
            text.setZOrder(proto.getZ());
        }

        return text;
    }

    /**
     * Builds an ellipse from z order, id and bounds; penColor and weight become the stroke, and
     * brushColor becomes the fill.
     */
    public static final Shape fromEllipseProto(CanvasEllipse proto) {
        Shape shape = (Shape)new Ellipse(Ellipse.factory.create());
        if (proto.hasZ()) {
            shape.setZOrder(proto.getZ());
        }

        if (proto.hasLid()) {
            String lid = proto.getLid();
            shape.setId(lid);
        }

        if (proto.hasX()) {
            shape.getBounds().left = proto.getX();
        }

        if (proto.hasY()) {
            shape.getBounds().top = proto.getY();
        }

        // x and y are applied before w and h, so right and bottom are measured from the new left
        // and top: for x=10 and w=30 the bounds end with left 10 and right 40. Without x, right is
        // the factory default left plus w.
        if (proto.hasW()) {
            shape.getBounds().right = shape.getBounds().left + proto.getW();
        }

        if (proto.hasH()) {
            shape.getBounds().bottom = shape.getBounds().top + proto.getH();
        }

        if (proto.hasPenColor()) {
            shape.setStrokeColor(proto.getPenColor());
        }

        if (proto.hasWeight()) {
            shape.setStrokeWidth(proto.getWeight());
        }

        if (proto.hasBrushColor()) {
            shape.setBrushColor(proto.getBrushColor());
        }

        return shape;
    }

    /**
     * Images read only bounds, z order, id and url; no colour or weight fields are read.
     */
    public static final Shape fromImageProto(CanvasImage proto) {
        Shape shape = (Shape)(new ImageShape(ImageShape.factory.create()));
        if (proto.hasZ()) {
            shape.setZOrder(proto.getZ());
        }

        if (proto.hasLid()) {
            String lid = proto.getLid();
            shape.setId(lid);
        }

        if (proto.hasX()) {
            shape.getBounds().left = proto.getX();
        }

        if (proto.hasY()) {
            shape.getBounds().top = proto.getY();
        }

        if (proto.hasW()) {
            shape.getBounds().right = shape.getBounds().left + proto.getW();
        }

        if (proto.hasH()) {
            shape.getBounds().bottom = shape.getBounds().top + proto.getH();
        }

        if (proto.hasUrl()) {
            String url = proto.getUrl();
            ((ImageShape)shape).setUrl(url);
        }

        return shape;
    }

    /**
     * Reads the same fields as fromEllipseProto, with the same rule that x and y are applied
     * before w and h, but builds a Rectangle.
     */
    public static final Shape fromRectProto(CanvasRect proto) {
        Shape shape = (Shape)(new Rectangle(Rectangle.factory.create()));
        if (proto.hasLid()) {
            String lid = proto.getLid();
            shape.setId(lid);
        }

        if (proto.hasZ()) {
            shape.setZOrder(proto.getZ());
        }

        if (proto.hasX()) {
            shape.getBounds().left = proto.getX();
        }

        if (proto.hasY()) {
            shape.getBounds().top = proto.getY();
        }

        if (proto.hasW()) {
            shape.getBounds().right = shape.getBounds().left + proto.getW();
        }

        if (proto.hasH()) {
            shape.getBounds().bottom = shape.getBounds().top + proto.getH();
        }

        if (proto.hasPenColor()) {
            shape.setStrokeColor(proto.getPenColor());
        }

        if (proto.hasWeight()) {
            shape.setStrokeWidth(proto.getWeight());
        }

        if (proto.hasBrushColor()) {
            shape.setBrushColor(proto.getBrushColor());
        }

        return shape;
    }

    /**
     * Reads the stored text history message with the same field mapping as fromTextProto.
     */
    public static final Shape fromTextHistory(TextHistory proto) {
        TextShape text = new TextShape(TextShape.factory.create());

        if (proto.hasLid()) {
            String lid = proto.getLid();
            text.setId(lid);
        }

        if (proto.hasX()) {
            text.getBounds().left = proto.getX();
        }

        if (proto.hasY()) {
            text.getBounds().top = proto.getY();
        }

        if (proto.hasColor()) {
            text.setTextColor(proto.getColor());
        }

        if (proto.hasWeight()) {
            text.setTextSize(proto.getWeight());
        }

        if (proto.hasContent()) {
            String content = proto.getContent();
            text.setText(content);
        }

        if (proto.hasZ()) {
            text.setZOrder(proto.getZ());
        }

        return text;
    }

    /**
     * Reads the stored trail history message with the same field mapping as fromPenProto,
     * including the moved flag that needs both x and y.
     */
    public static final Shape fromTrailHistory(TrailHistory proto) {
        Pen pen = new Pen(Pen.factory.create());

        if (proto.hasLid()) {
            String lid = proto.getLid();
            pen.setId(lid);
        }

        if (proto.hasX()) {
            pen.getBounds().left = proto.getX();
        }

        if (proto.hasY()) {
            pen.getBounds().top = proto.getY();
        }

        if (proto.hasZ()) {
            pen.setZOrder(proto.getZ());
        }

        pen.setMoved(proto.hasX() && proto.hasY());

        if (proto.hasColor()) {
            pen.setStrokeColor(proto.getColor());
        }

        if (proto.hasWeight()) {
            pen.setStrokeWidth(proto.getWeight());
        }

        int count = proto.getCoordinatesCount();
        for(int i = 0; i < count; ++i) {
            pen.getCoordinates().add(proto.getCoordinates(i));
        }

        return (Shape)pen;
    }

    /**
     * Returns null for a null pen. Otherwise it sets every field without any presence check, so
     * the message carries x, y, z, weight and colour even when they are zero.
     */
    public static final CanvasPen toPenProto(String cid, Pen pen) {
        if (pen == null) {
            return null;
        } else {
            CanvasPen.Builder builder = TrailBuilders.getCanvasPenBuilder();
            // Clearing first means the message holds only the fields set below, whatever the
            // builder held before.
            builder.clear();
            builder.setCid(cid);
            builder.setLid(pen.getId());
            builder.setX(pen.getBounds().left);
            builder.setY(pen.getBounds().top);
            builder.setZ(pen.getZOrder());
            builder.setWeight(pen.getStrokeFraction());
            builder.setColor(pen.getStrokeColor());
            Iterator iterator = pen.getCoordinates().iterator();

            while(iterator.hasNext()) {
                // Each coordinate comes back as a boxed number and is narrowed to float: a list
                // [1.5, 2.0] adds 1.5f and then 2.0f to the message.
                float coordinate = ((Number)iterator.next()).floatValue();
                builder.addCoordinates(coordinate);
            }

            CanvasPen result = builder.build();
            return result;
        }
    }

    /**
     * Encodes a Straight as the same CanvasPen message as a freehand pen, so fromPenProto would
     * rebuild it as a Pen, not a Straight.
     */
    public static final CanvasPen toPenProtoAlt(String cid, Straight pen) {
        if (pen == null) {
            return null;
        } else {
            CanvasPen.Builder builder = TrailBuilders.getCanvasPenBuilder();
            builder.clear();
            builder.setCid(cid);
            builder.setLid(pen.getId());
            builder.setX(pen.getBounds().left);
            builder.setY(pen.getBounds().top);
            builder.setZ(pen.getZOrder());
            builder.setWeight(pen.getStrokeFraction());
            builder.setColor(pen.getStrokeColor());
            Iterator iterator = pen.getCoordinates().iterator();

            while(iterator.hasNext()) {
                float coordinate = ((Number)iterator.next()).floatValue();
                builder.addCoordinates(coordinate);
            }

            CanvasPen result = builder.build();
            return result;
        }
    }

    /**
     * Text is sent with its text size fraction as weight, its colour and its content; the bounds
     * give only left and top.
     */
    public static final CanvasText toTextProto(String cid, TextShape txt) {
        if (txt == null) {
            return null;
        } else {
            CanvasText.Builder builder = TrailBuilders.getCanvasTextBuilder();
            builder.clear();
            builder.setCid(cid);
            builder.setLid(txt.getId());
            builder.setX(txt.getBounds().left);
            builder.setY(txt.getBounds().top);
            builder.setZ(txt.getZOrder());
            builder.setWeight(txt.getTextSizeFraction());
            builder.setColor(txt.getTextColor());
            builder.setContent(txt.getText());
            CanvasText result = builder.build();
            return result;
        }
    }

    public static final CanvasEllipse toEllipseProto(String cid, Ellipse ellipse) {
        if (ellipse == null) {
            return null;
        } else {
            CanvasEllipse.Builder builder = TrailBuilders.getCanvasEllipseBuilder();
            builder.clear();
            builder.setCid(cid);
            builder.setLid(ellipse.getId());
            builder.setX(ellipse.getBounds().left);
            builder.setY(ellipse.getBounds().top);
            builder.setZ(ellipse.getZOrder());
            // A shape whose bounds run from left 10 to right 40 sends w=30, which fromEllipseProto
            // turns back into right = x + 30.
            builder.setW(ellipse.getBounds().width());
            builder.setH(ellipse.getBounds().height());
            builder.setWeight(ellipse.getStrokeFraction());
            builder.setPenColor(ellipse.getStrokeColor());
            builder.setBrushColor(ellipse.getBrushColor());
            CanvasEllipse result = builder.build();
            return result;
        }
    }

    /**
     * Images send bounds, z order, id and url only, matching what fromImageProto reads.
     */
    public static final CanvasImage toImageProto(String cid, ImageShape image) {
        if (image == null) {
            return null;
        } else {
            CanvasImage.Builder builder = TrailBuilders.getCanvasImageBuilder();
            builder.clear();
            builder.setCid(cid);
            builder.setLid(image.getId());
            builder.setX(image.getBounds().left);
            builder.setY(image.getBounds().top);
            builder.setZ(image.getZOrder());
            builder.setW(image.getBounds().width());
            builder.setH(image.getBounds().height());
            builder.setUrl(image.getUrl());
            CanvasImage result = builder.build();
            return result;
        }
    }

    /**
     * Writes the same fields as toEllipseProto, taken from a Rectangle.
     */
    public static final CanvasRect toRectProto(String cid, Rectangle rectangle) {
        if (rectangle == null) {
            return null;
        } else {
            CanvasRect.Builder builder = TrailBuilders.getCanvasRectBuilder();
            builder.clear();
            builder.setCid(cid);
            builder.setLid(rectangle.getId());
            builder.setX(rectangle.getBounds().left);
            builder.setY(rectangle.getBounds().top);
            builder.setZ(rectangle.getZOrder());
            builder.setW(rectangle.getBounds().width());
            builder.setH(rectangle.getBounds().height());
            builder.setWeight(rectangle.getStrokeFraction());
            builder.setPenColor(rectangle.getStrokeColor());
            builder.setBrushColor(rectangle.getBrushColor());
            CanvasRect result = builder.build();
            return result;
        }
    }
}

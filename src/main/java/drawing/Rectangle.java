/*
 * Rectangle shape with fill and stroke turned on. Its factory returns one shared default
 * rectangle, filled red, with stroke width fraction 0, which maps to minStrokeWidth.
 */
package drawing;

import android.graphics.Color;

import app.whiteboard.ToolType;

public final class Rectangle extends Shape {

    public final static class Factory {

        public final Rectangle create() {
            return Rectangle.getDefaultInstance();
        }
    }

    public final static Factory factory = new Factory();

    public static Rectangle defaultInstance;

    static {
        defaultInstance = new Rectangle();
        defaultInstance.setBrushColor(Color.RED);
        defaultInstance.setStrokeWidth(0);
    }

    public static final Rectangle getDefaultInstance() {
        return defaultInstance;
    }


    public Rectangle() {
        super(ToolType.Rectangle);
        setHasBrush(true);
        setHasStroke(true);
    }

    public Rectangle(Rectangle other) {
        super(ToolType.Rectangle);
        // These flags are set before copyFrom because the base copy does not carry the hasBrush
        // and hasStroke flags.
        setHasBrush(true);
        setHasStroke(true);
        copyFrom(other);
    }

}

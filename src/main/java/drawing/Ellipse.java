/*
 * Ellipse shape with both fill and stroke turned on. Its factory hands out one shared default
 * ellipse, filled blue, with stroke width fraction 1, which maps to maxStrokeWidth.
 */
package drawing;

import android.graphics.Color;

import app.whiteboard.ToolType;

public final class Ellipse extends Shape {

    public final static class Factory {

        public final Ellipse create() {
            return Ellipse.getDefaultInstance();
        }


    }

    public static Ellipse defaultInstance;

    static {
        defaultInstance = new Ellipse();
        defaultInstance.setBrushColor(Color.BLUE);
        defaultInstance.setStrokeWidth(1f);
    }

    public final static Factory factory = new Factory();

    public static final Ellipse getDefaultInstance() {
        return defaultInstance;
    }

    public Ellipse(Ellipse other) {
        super(ToolType.Ellipse);
        // These flags are set before copyFrom because Shape.copyFrom copies paints and geometry
        // but not the hasBrush or hasStroke flags.
        setHasBrush(true);
        setHasStroke(true); // we have stroke options for ellipse
        copyFrom(other);
    }

    public Ellipse() {
        super(ToolType.Ellipse);
        setHasBrush(true);
        setHasStroke(true); // we have stroke options for ellipse
    }


}

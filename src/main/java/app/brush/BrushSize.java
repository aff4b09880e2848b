/*
 * Abstract drawable wrapper, built with no inner drawable, whose subclasses supply size and
 * offset; the static helpers add a length times 1 − cos 45° (about 0.293) when their flag is set.
 */
package app.brush;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

public abstract class BrushSize extends DrawableWrapper {
    public static final double COS_45 = Math.cos(Math.toRadians(45.0));

    public static float offsetByAngle(float l, float r, boolean cond) {
        // With l=10, r=20 and cond true this gives 10 + 20·0.293 ≈ 15.86; with cond false it
        // returns 10.
        return cond ? (float) (l + r * (1 - COS_45)) : l;
    }

    public static float scaleByThreeHalves(float r, float lhAngle, boolean cond) {
        if (cond) {
            return (float) (r * 1.5f + lhAngle * (1 - COS_45));
        } else {
            return (float) (r * 1.5f);
        }
    }

    protected BrushSize() {
        super(null);
    }

    public abstract float getSize();
    public abstract void setSize(float size);
    public abstract void setOffset(float offset);
}

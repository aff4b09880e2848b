/*
 * A mutable rectangle that implements Bounds through public position and size fields. Its edge
 * methods delegate to Bounds.BoundsHelper, so right and bottom are recomputed from the fields on
 * each call. setBounds overwrites all four fields and returns the same instance for chaining.
 */
package app.blackboard.image;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Rect2 implements Bounds {
    public float posX;
    public float posY;
    public float width;
    public float height;

    @Override
    public float bottom() {
        return Bounds.BoundsHelper.bottomOf((Bounds)this);
    }

    @Override
    public float left() {
        return Bounds.BoundsHelper.leftOf((Bounds)this);
    }

    @Override
    public float top() {
        return Bounds.BoundsHelper.topOf((Bounds)this);
    }

    @Override
    public float right() {
        return Bounds.BoundsHelper.rightOf((Bounds)this);
    }

    public final Rect2 setBounds(float x, float y, float width, float height) {
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
        return this;
    }

    @Override
    public float getH() {
        return this.height;
    }

    @Override
    public float getW() {
        return this.width;
    }

    @Override
    public float getX() {
        return this.posX;
    }

    @Override
    public float getY() {
        return this.posY;
    }

    public Rect2(float x, float y, float width, float height) {
        this.posX = x;
        this.posY = y;
        this.width = width;
        this.height = height;
    }

    // each set bit of mask replaces the matching argument with 0
    public Rect2(float x, float y, float width, float height, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so the result is Rect2(0, y, 0, height).
        this((mask & 1) != 0 ? 0.0F : x, (mask & 2) != 0 ? 0.0F : y, (mask & 4) != 0 ? 0.0F : width, (mask & 8) != 0 ? 0.0F : height);
    }
}

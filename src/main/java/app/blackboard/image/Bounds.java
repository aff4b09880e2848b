/*
 * Describes an axis-aligned box by an origin (x, y) and a size (w, h), with edge accessors meant
 * to be derived from them. BoundsHelper holds the edge arithmetic, so implementors such as Rect2
 * can delegate left, top, right and bottom to it instead of repeating it. Point2 is a separate
 * mutable pair of floats with value equality.
 */
package app.blackboard.image;

import kotlin.jvm.internal.Intrinsics;

public interface Bounds {
    float getX();

    float getY();

    float getW();

    float getH();

    float left();

    float top();

    float right();

    float bottom();

    public abstract static class BoundsHelper {
        /**
         * The bottom edge is y plus height: a box at y=10 with h=30 has bottom 40, and a negative
         * height would put the bottom above the top.
         */
        public static float bottomOf(Bounds bounds) {
            return bounds.getY() + bounds.getH();
        }

        public static float leftOf(Bounds bounds) {
            return bounds.getX();
        }

        /**
         * The right edge is x plus width, so x=5 and w=20 give 25.
         */
        public static float rightOf(Bounds bounds) {
            return bounds.getX() + bounds.getW();
        }

        public static float topOf(Bounds bounds) {
            return bounds.getY();
        }
    }

    public static final class Point2 {
        public float posX;
        public float posY;

        public Point2(float posX, float posY) {
            this.posX = posX;
            this.posY = posY;
        }

        public final float getPosX() {
            return this.posX;
        }

        public final float getPosY() {
            return this.posY;
        }

        public final void setPosX(float posX) {
            this.posX = posX;
        }

        public final void setPosY(float posY) {
            this.posY = posY;
        }

        /**
         * Both coordinates are compared as boxed Float values, which matches the bit-based
         * hashCode below: two NaN coordinates count as equal, while 0.0 and -0.0 do not.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Bounds.Point2)) {
                return false;
            } else {
                Bounds.Point2 point = (Bounds.Point2)other;
                if (!Intrinsics.areEqual((Float) this.posX, (Float) point.posX)) {
                    return false;
                } else {
                    return Intrinsics.areEqual((Float) this.posY, (Float) point.posY);
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the raw bit patterns of both coordinates, so (0, 0) hashes to 0.
            return Float.floatToIntBits(this.posX) * 31 + Float.floatToIntBits(this.posY);
        }

        @Override
        public String toString() {
            float x = this.posX;
            return "Pos(x=" + x + ", y=" + this.posY + ")";
        }
    }
}

/*
 * Mutable value object holding eight display settings: a direction code, start and anchor
 * coordinates, a gap, and a display and fade duration. Values come from the full constructor or
 * from the mask constructor, which swaps chosen arguments for fixed defaults. The no-argument
 * constructor takes every default. equals, hashCode and toString cover all eight fields, and
 * setters change six of them in place.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToastOptions {
    public int direction;
    public float fromX;
    public float fromY;
    public float anchorX;
    public float anchorY;
    public float gap;
    public long duration;
    public long fadeDuration;

    public int getDirection() {
        return direction;
    }

    public float getFromX() {
        return fromX;
    }

    public float getFromY() {
        return fromY;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public float getGap() {
        return gap;
    }

    public long getDuration() {
        return duration;
    }

    public long getFadeDuration() {
        return fadeDuration;
    }

    /**
     * Creates a ToastOptions with all parameters
     */
    public ToastOptions(final int direction, final float fromX, final float fromY, final float anchorX, final float anchorY, final float gap, final long duration, final long fadeDuration) {
        this.direction = direction;
        this.fromX = fromX;
        this.fromY = fromY;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.gap = gap;
        this.duration = duration;
        this.fadeDuration = fadeDuration;
    }

    public ToastOptions() {
        // Mask 0xFF sets all eight bits, giving direction 80, fromX and fromY 0, anchors 0.5, gap
        // 3, duration 3000 and fadeDuration 100; the zeros passed here are discarded.
        this(0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0L, 0L, 0xFF, null);
    }

    /**
     * Each set bit of {@code mask} replaces the matching argument with its default value.
     */
    public ToastOptions(int direction, float fromX, float fromY, float anchorX, float anchorY, float gap, long duration, long fadeDuration, int mask, DefaultConstructorMarker marker) {
        // Bits map as follows: 1 direction, 2 fromX, 4 fromY, 8 anchorX, 0x10 anchorY, 0x20 gap,
        // 0x40 duration, 0x80 fadeDuration. For example, mask 0x41 with direction 5 and duration
        // 500 gives direction 80 and duration 3000, and the other six arguments are kept. The
        // fromY and anchorY tests are written inverted but behave the same way.
        this((mask & 1) != 0 ? 80 : direction, (mask & 2) != 0 ? 0.0F : fromX, (mask & 4) == 0 ? fromY : 0.0F, (mask & 8) != 0 ? 0.5F : anchorX,
                (mask & 0x10) == 0 ? anchorY : 0.5F, (mask & 0x20) != 0 ? 3.0F : gap, (mask & 0x40) != 0 ? 3000L : duration,
                (mask & 0x80) != 0 ? 100L : fadeDuration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ToastOptions)) {
            return false;
        }
        ToastOptions other = (ToastOptions) o;
        if (direction != other.direction) {
            return false;
        }
        if (Float.compare(fromX, other.fromX) != 0) {
            return false;
        }
        if (Float.compare(fromY, other.fromY) != 0) {
            return false;
        }
        if (Float.compare(anchorX, other.anchorX) != 0) {
            return false;
        }
        if (Float.compare(anchorY, other.anchorY) != 0) {
            return false;
        }
        if (Float.compare(gap, other.gap) != 0) {
            return false;
        }
        if (duration != other.duration) {
            return false;
        }
        return fadeDuration == other.fadeDuration;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using the bit pattern of each
        // float and Long.hashCode of each long.
        return ((((((direction * 31 + Float.floatToIntBits(fromX)) * 31 + Float.floatToIntBits(fromY)) * 31 + Float.floatToIntBits(anchorX))
                * 31 + Float.floatToIntBits(anchorY)) * 31 + Float.floatToIntBits(gap)) * 31 + Long.hashCode(duration)) * 31
                + Long.hashCode(fadeDuration);
    }

    @Override
    public String toString() {
        return "ToastOptions(direction=" + direction + ", fromX=" + fromX + ", fromY=" + fromY + ", anchorX=" + anchorX + ", anchorY=" + anchorY
                + ", gap=" + gap + ", duration=" + duration + ", fadeDuration=" + fadeDuration + ")";
    }

    /**
     * Returns the same field as getFromX; getFromYValue likewise mirrors getFromY.
     */
    public float getFromXValue() {
        return fromX;
    }

    public float getFromYValue() {
        return fromY;
    }

    /**
     * Setters change fields that equals and hashCode read, so an instance must not be changed
     * while it is a key in a hash-based collection.
     */
    public void setAnchorX(final float anchorX) {
        this.anchorX = anchorX;
    }

    public void setAnchorY(final float anchorY) {
        this.anchorY = anchorY;
    }

    public void setDirection(final int direction) {
        this.direction = direction;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public void setFromX(float fromX) {
        this.fromX = fromX;
    }

    public void setFromY(float fromY) {
        this.fromY = fromY;
    }
}

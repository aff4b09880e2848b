/*
 * Lays out a strip of camera cells along one edge of a parent Bounds and caches the geometry
 * behind a dirty flag. Every getter first calls updateLayout, which rebuilds all cached values
 * from the parent's current size only while dirty is set. Within this class, dirty is set by the
 * constructor and by setSide or setReserved when the value changes. The public field can also be
 * set directly. getSlotPosition turns a slot index into a top-left point inside the strip, using
 * the cached padding and inner cell size.
 */
package app.classroom;

import app.blackboard.image.Bounds;
import app.classroom2.Alignment;
import app.classroom2.Direction;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class CameraZone implements Bounds {
    /**
     * While true, the next getter recomputes the layout; cleared only after a full recompute.
     */
    public boolean dirty;

    /**
     * The delegate fields hold the last computed geometry and are read back by the getters.
     */
    public float x$delegate;
    public float y$delegate;

    public float w$delegate;
    public float h$delegate;

    public float innerWidth$delegate;
    public float innerHeight$delegate;

    public float cellWidth$delegate;
    public float cellHeight$delegate;

    public float padding$delegate;

    /**
     * Weak link to the parent bounds; if the parent is collected, updateLayout returns early and
     * the old cached values stay.
     */
    public WeakReference<Bounds> zoneRef;
    public Direction side = Direction.LEFT;

    /**
     * The parent is cut into this many cells along both axes: a 1280 by 720 parent gives cells of
     * 182.86 by 102.86.
     */
    public int cellCount = 7;

    /**
     * Padding scales with parent width against this reference: basePadding 2 at width 1280, or 1
     * at width 640.
     */
    public float referenceWidth = 1280;

    public float basePadding = 2;

    /**
     * When set, the strip gives up its first cell: a column loses its top cell and a row loses its
     * leftmost cell.
     */
    public boolean reserved;

    public CameraZone(Bounds forZone) {
        Intrinsics.checkNotNullParameter(forZone, "forZone");
        this.zoneRef = new WeakReference<>(forZone);
        // Starts dirty so the first getter call computes real geometry from the parent.
        this.dirty = true;
        this.padding$delegate = 2.0f;
        this.cellWidth$delegate = 1.0f;
        this.cellHeight$delegate = 1.0f;
    }

    @Override
    public float left() {
        return Bounds.BoundsHelper.leftOf(this);
    }

    @Override
    public float top() {
        return Bounds.BoundsHelper.topOf(this);
    }

    @Override
    public float right() {
        return Bounds.BoundsHelper.rightOf(this);
    }

    @Override
    public float bottom() {
        return Bounds.BoundsHelper.bottomOf(this);
    }

    // Recomputes the zone geometry from the parent zone when something changed
    public final void updateLayout() {
        final Bounds bounds = zoneRef.get();
        if (bounds == null) return;

        boolean b = dirty;
        // A clean cache is returned as is, even if the parent has since changed size.
        if (!b) return;

        // With a parent of 1280 by 720 this gives padding 2, cell width 182.86 and cell height
        // 102.86.
        padding$delegate = basePadding / referenceWidth * bounds.getW();
        cellWidth$delegate = bounds.getW() / cellCount;
        cellHeight$delegate = bounds.getH() / cellCount;

        x$delegate = 0;
        y$delegate = 0;

        // BOTTOM and RIGHT anchor the strip at the far edge; every other side keeps it at the
        // origin.
        if (this.side == Direction.BOTTOM) {
            y$delegate = bounds.getH() - cellHeight$delegate;
        } else if (this.side == Direction.RIGHT) {
            x$delegate = bounds.getW() - cellWidth$delegate;
        }

        // Here the strip is a column one cell wide and full height. Otherwise it is a row one cell
        // high and full width.
        if (side.isHorizontal()) {
            w$delegate = cellWidth$delegate;
            h$delegate = bounds.getH();

            innerWidth$delegate = w$delegate - 2*padding$delegate;
            // For a 720-high column with padding 2: (720 - 2) / 7 - 2 = 100.57 per slot, leaving a
            // padding gap between slots.
            innerHeight$delegate = (h$delegate - padding$delegate) / cellCount - padding$delegate;
        } else {
            w$delegate = bounds.getW();
            h$delegate = cellHeight$delegate;

            innerHeight$delegate = h$delegate - 2*padding$delegate;
            innerWidth$delegate = (w$delegate - padding$delegate) / cellCount - padding$delegate;
        }

        // Applied after the inner sizes, so reserving a cell moves and shortens the strip but
        // leaves the slot size unchanged.
        if (reserved) {
            if (side.isHorizontal()) {
                h$delegate -= cellHeight$delegate;
                y$delegate += cellHeight$delegate;
            } else {
                w$delegate -= cellWidth$delegate;
                x$delegate += cellWidth$delegate;
            }
        }

        dirty = false;
    }

    @Override
    public float getX() {
        updateLayout();
        return x$delegate;
    }

    @Override
    public float getY() {
        updateLayout();
        return y$delegate;
    }

    @Override
    public float getW() {
        updateLayout();
        return w$delegate;
    }

    @Override
    public float getH() {
        updateLayout();
        return h$delegate;
    }

    public final float getInnerWidth() {
        updateLayout();
        return innerWidth$delegate;
    }

    public final float getInnerHeight() {
        updateLayout();
        return innerHeight$delegate;
    }

    public final float getCellWidth() {
        updateLayout();
        return cellWidth$delegate;
    }

    public final float getCellHeight() {
        updateLayout();
        return cellHeight$delegate;
    }

    public final float getPadding() {
        updateLayout();
        return padding$delegate;
    }

    public final void setSide(Direction v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only a real change marks the layout dirty, and an already pending recompute is never
        // cancelled.
        dirty = dirty || (side != v);
        side = v;
    }

    public final void setReserved(boolean v) {
        dirty = dirty || (reserved != v);
        reserved = v;
    }

    /**
     * Returns a new point each call. Slot is a zero-based index among slotCount slots. Gravity
     * decides where the group of slots sits along the strip: at the start (the default case),
     * centred, or flush with the end.
     */
    public final Bounds.Point2 getSlotPosition(int slot, int slotCount, Alignment gravity) {
        Intrinsics.checkNotNullParameter(gravity, "gravity");
        Bounds.Point2 point = new Bounds.Point2(0f, 0f);

        // The zone padding serves as the gap here. With inner 97.71 and padding 2 the stride
        // is 99.71, so 3 centred slots in 700 start 202.43 in.
        final float padding = getPadding();

        if (side.isHorizontal()) {
            final float stride = getInnerHeight() + padding;
            point.setPosX(getX() + padding);
            point.setPosY(getY() + slot * stride + padding + switch (gravity) {
                case CENTER -> (getH() - slotCount * stride) / 2;
                // END puts the last slot against the far edge: in a 700-long strip with a stride
                // of 99.71, three slots get an offset of 700 - 299.13 = 400.87.
                case END -> getH() - slotCount * stride;
                default -> 0f;
            });
        } else {
            final float stride = getInnerWidth() + padding;
            // Across the strip each slot sits one padding in from the strip's edge; only the
            // position along the strip depends on the slot index.
            point.setPosY(getY() + padding);
            point.setPosX(getX() + slot * stride + padding + switch (gravity) {
                case CENTER -> (getW() - slotCount * stride) / 2;
                case END -> getW() - slotCount * stride;
                default -> 0f;
            });
        }

        return point;
    }

}

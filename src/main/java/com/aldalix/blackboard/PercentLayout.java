package com.aldalix.blackboard;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * PercentLayout
 *
 * This class translates percent-based layout parameters into absolute positions.
 * The percent represents the position relative to the width of the parent view.
 * e.g. 24 or 23.89 means 24% or 23.89% respectively.
 *
 * To use percent-based layout, developers should provide LayoutParams as PercentLayout.PercentLayoutParams.
 */
public class PercentLayout extends FrameLayout {
    public PercentLayout(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
    public PercentLayout(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
    public PercentLayout(Context ctx, AttributeSet attrs, int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    /**
     * Layout params holding a child's bounds in percent of the parent width.
     */
    public static final class PercentLayoutParams extends FrameLayout.LayoutParams {
        /**
         * Bounds are in percent of the parent width on both axes. With an 800 px parent, left 10
         * and right 60 place the child from 80 to 480 px. The 0x0 base size is not used by
         * onLayout.
         */
        public PercentLayoutParams(float left, float top, float right, float bottom) {
            super(0, 0);
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
        /**
         * Leaves all percent bounds and offsets at 0.
         */
        public PercentLayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Horizontal offset of the child; a fraction of the child's width when width-relative
         * offsets are enabled, otherwise an absolute offset.
         */
        public float widthPercent;
        public final float getWidthPercent() {
            return this.widthPercent;
        }
        public final void setWidthPercent(float x) {
            this.widthPercent = x;
        }

        /**
         * Vertical offset of the child; a fraction of the child's height when height-relative
         * offsets are enabled, otherwise an absolute offset.
         */
        public float heightPercent;
        public final float getHeightPercent() {
            return this.heightPercent;
        }
        public final void setHeightPercent(float x) {
            this.heightPercent = x;
        }

        public float bottom;
        public final float getBottom() {
            return this.bottom;
        }
        public final void setBottom(float x) {
            this.bottom = x;
        }

        public float left;
        public final float getLeft() {
            return this.left;
        }
        public final void setLeft(float x) {
            this.left = x;
        }

        public float right;
        public final float getRight() {
            return this.right;
        }
        public final void setRight(float x) {
            this.right = x;
        }

        public float top;
        public final float getTop() {
            return this.top;
        }
        public final void setTop(float x) {
            this.top = x;
        }

        public boolean widthEnabled = true;
        public final boolean isWidthEnabled() {
            return this.widthEnabled;
        }

        public boolean heightEnabled = true;
        public final boolean isHeightEnabled() {
            return this.heightEnabled;
        }

        /**
         * Replaces the stored coordinates using the provided rectangle.
         */
        public final void setRect(RectF rect) {
            Intrinsics.checkNotNullParameter(rect, "rect");
            this.left = rect.left;
            this.top = rect.top;
            this.right = rect.right;
            this.bottom = rect.bottom;
        }
    }

    public float scale;
    /**
     * Scale between the design coordinate system and the actual layout size.
     */
    public final float getScale() {
        return scale;
    }

    /**
     * -1 means unset. The first layout with a nonzero size adopts that size as the design size.
     */
    public float designWidth = -1f;
    public float designHeight = -1f;

    /**
     * Sets the design size that the scale is computed against.
     */
    public final void setDesignSize(float x, float y) {
        designWidth = x;
        designHeight = y;
    }

    /**
     * Uses the relative percentage arrangement to properly place all the children inside.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final var w = r - l;
        final var h = b - t;

        // A zero-size pass is skipped, which also keeps the design size from being fixed at 0.
        if (w == 0 || h == 0) {
            return;
        }

        if (designWidth == -1f || designHeight == -1f) {
            setDesignSize(w, h);
        }

        // Ratio of the current width to the design width. A design width of 1000 laid out at 500
        // gives 0.5.
        scale = designWidth > 0 && w > 0 ? w / designWidth : 1f;

        for (var i = 0; i < getChildCount(); i++) {
            final var child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;

            final var childWidth = child.getMeasuredWidth();
            final var childHeight = child.getMeasuredHeight();

            // Children with other layout params are not positioned by this pass.
            final var lp = child.getLayoutParams();
            if (lp instanceof PercentLayoutParams) {
                final var clp = (PercentLayoutParams) lp;

                // The offset is widthPercent times the child's measured width, or times right -
                // left converted to pixels when nothing was measured. A widthPercent of 0.5 on a 200
                // px child shifts it 100 px left, centring it on left.
                float x = clp.isWidthEnabled()
                    ? clp.getWidthPercent() * (childWidth == 0 ? (clp.getRight() - clp.getLeft()) * w / 100 : childWidth)
                    : clp.getWidthPercent();
                float y = clp.isHeightEnabled()
                    ? clp.getHeightPercent() * (childHeight == 0 ? (clp.getBottom() - clp.getTop()) * w / 100 : childHeight)
                    : clp.getHeightPercent();

                // top is scaled by the width as well, since every coordinate is percent of the
                // width. With an 800 px width, top 25 gives 200 px.
                float left = clp.getLeft() * w / 100 - x;
                float top = clp.getTop() * w / 100 - y;
                // A nonzero measured size takes precedence over the stored right and bottom.
                float right = (childWidth != 0)
                    ? (left + childWidth)
                    : clp.getRight() * w / 100 - x;
                float bottom = (childHeight != 0)
                    ? (top + childHeight)
                    : clp.getBottom() * w / 100 - y;
                child.layout((int) left, (int) top, (int) right, (int) bottom);
            }
        }
    }

    /**
     * Creates percent-aware layout params so children can express their sizes in percentages.
     */
    @Override
    public PercentLayoutParams generateDefaultLayoutParams() {
        // An all-zero rect, so the child is placed at the origin with its measured size.
        return new PercentLayoutParams(0, 0, 0, 0);
    }
}

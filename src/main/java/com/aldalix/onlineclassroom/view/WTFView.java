/*
 * Custom view that draws a fixed outline: a ring of 72 short radial ticks around its center, plus
 * an L-shaped bracket in each corner. onLayout recomputes every segment into the points array,
 * four floats per line. onDraw only passes that array and the shared paint to Canvas.drawLines.
 * The drawing therefore follows the size from the last layout. Before the first layout the array
 * is empty and nothing is drawn.
 */
package com.aldalix.onlineclassroom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.ranges.RangesKt;

public final class WTFView extends View {

    /**
     * Light gray, 3px, anti-aliased stroke. onLayout reads its stroke width to inset the corner
     * brackets, so a width changed through getPaint only moves them at the next layout.
     */
    @NonNull
    public final Paint paint;

    /**
     * Flat list of segments grouped as x0, y0, x1, y1; the whole array is replaced on each layout.
     */
    @NonNull
    public float[] points;

    /**
     * All three constructors set up the same paint and an empty point array.
     */
    public WTFView(@NonNull Context context) {
        super(context);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setStrokeWidth(3.0f);
        paint.setAntiAlias(true);
        this.paint = paint;
        this.points = new float[0];
    }

    public WTFView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setStrokeWidth(3.0f);
        paint.setAntiAlias(true);
        this.paint = paint;
        this.points = new float[0];
    }

    public WTFView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#CCCCCC"));
        paint.setStrokeWidth(3.0f);
        paint.setAntiAlias(true);
        this.paint = paint;
        this.points = new float[0];
    }

    @NonNull
    public final Paint getPaint() {
        return this.paint;
    }

    /**
     * Canvas is nullable in this signature; a null canvas skips drawing instead of failing.
     */
    @Override
    public void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.drawLines(this.points, this.paint);
        }
    }

    /**
     * Worked example for a 400 by 300 view: center (200, 150) and smaller half 150, so ticks run
     * from radius 123 to 135. The bracket arms reach x = 40 in from the side edges and y = 21 in
     * from the top and bottom edges. The result holds 72 × 4 + 8 × 4 = 320 floats.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        List arrayList = new ArrayList();
        // The halves use integer division, so an odd width such as 401 puts the center at 200,
        // half a pixel left of true center.
        float centerX = getWidth() / 2;
        float centerY = (float) (getHeight() / 2);
        // Both radii scale the same RangesKt.coerceAtMost result, so every tick runs from 82% to 90% of it.
        float radius = RangesKt.coerceAtMost(getWidth() / 2, getHeight() / 2) * 0.82f;
        float radius2 = RangesKt.coerceAtMost(getWidth() / 2, getHeight() / 2) * 0.9f;
        // 72 radial tick marks between the two radii
        double da = 6.283185307179586d / ((double) 72);
        int ix = 0;
        while (ix < 72) {
            // Sine feeds x and cosine feeds y, and y grows downward on screen. So angle 0 points
            // straight down, and later ticks move counterclockwise. In the 400 by 300 example, the
            // first tick runs from (200, 273) to (200, 285).
            double a = (float) (da * ix);
            arrayList.add(Float.valueOf((((float) Math.sin(a)) * radius) + centerX));
            arrayList.add(Float.valueOf(centerY + (((float) Math.cos(a)) * radius)));
            arrayList.add(Float.valueOf(centerX + (((float) Math.sin(a)) * radius2)));
            arrayList.add(Float.valueOf(centerY + (((float) Math.cos(a)) * radius2)));
            ix++;
        }
        // Corner brackets along the view's edges
        float w = (float) getWidth();
        float h = (float) getHeight();
        float x = w * 0.1f;
        float y = h * 0.07f;
        // The stroke width s is the inset, so lines sit inside the bounds rather than on the edge.
        // Each corner is two segments meeting at (s, s), (w - s, s), (s, h - s) or (w - s, h - s).
        // Each corner has a vertical arm of length y - s and a horizontal arm of length x - s.
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(y));
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(x));
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(w - x));
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(w - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(w - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(w - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(y));
        // Bottom corners mirror the top ones, using h - s and h - y in place of s and y.
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(h - y));
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(h - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(h - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(x));
        arrayList.add(Float.valueOf(h - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(w - x));
        arrayList.add(Float.valueOf(h - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(w - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(h - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(w - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(h - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(w - this.paint.getStrokeWidth()));
        arrayList.add(Float.valueOf(h - y));

        // Converted to a primitive array because Canvas.drawLines takes float[]; the length is
        // always a multiple of 4, as drawLines reads four values per line.
        this.points = CollectionsKt.toFloatArray(arrayList);
    }
}

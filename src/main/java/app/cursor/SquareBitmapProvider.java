/*
 * Zero-argument Kotlin function that draws a new 30×30 ARGB bitmap filled red with a blue outline.
 */
package app.cursor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SquareBitmapProvider extends Lambda implements Function0 {
    public static final SquareBitmapProvider INSTANCE = new SquareBitmapProvider();

    public SquareBitmapProvider() {
        super(0);
    }


    @Override
    public final Bitmap invoke() {
        Bitmap width = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(width);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        canvas.drawRect(0.0f, 0.0f, 30.0f, 30.0f, paint);
        // The 2 px stroke is centred on the bitmap edges, so half of it falls outside and about 1
        // px of blue shows on each side.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(2.0f);
        canvas.drawRect(0.0f, 0.0f, 30.0f, 30.0f, paint);
        return width;
    }
}

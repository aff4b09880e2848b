/*
 * Zero-argument Kotlin function that draws a new 30×30 ARGB bitmap holding a red glow from a
 * radial gradient centred in the square and painted over the whole bitmap.
 */
package app.cursor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RadialGlowBitmapProvider extends Lambda implements Function0 {
    public static final RadialGlowBitmapProvider INSTANCE = new RadialGlowBitmapProvider();

    public RadialGlowBitmapProvider() {
        super(0);
    }


    @Override
    public final Bitmap invoke() {
        Bitmap bitmap = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        int diameter = 30;
        int radius = diameter / 2;
        // Stops at 0.5 and 1.0 of radius 15: the first color holds out to 7.5 px, then fades to
        // fully transparent red at 15 px, and CLAMP keeps the corners transparent.
        paint.setShader(new RadialGradient(radius, radius, radius, new int[]{-65536, Color.argb(0, 255, 0, 0)}, new float[]{0.5f, 1.0f}, Shader.TileMode.CLAMP));
        float f = diameter;
        canvas.drawRect(0.0f, 0.0f, f, f, paint);
        return bitmap;
    }
}

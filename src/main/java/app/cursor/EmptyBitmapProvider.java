/*
 * Zero-argument Kotlin function whose shared instance builds a new 1×1 ALPHA_8 bitmap on each
 * invoke; ToolItemFactory wraps it in a lazy, so one is made.
 */
package app.cursor;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class EmptyBitmapProvider extends Lambda implements Function0 {
    public static final EmptyBitmapProvider INSTANCE = new EmptyBitmapProvider();

    public EmptyBitmapProvider() {
        super(0);
    }


    @Override
    public final Bitmap invoke() {

        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

        return bitmap;
    }
}

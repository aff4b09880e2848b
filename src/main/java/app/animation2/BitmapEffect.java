/*
 * Declares an effect that takes a bitmap with nine int values and a Paint. DefaultArgs forwards a
 * call to any BitmapEffect after replacing each argument flagged in a bit mask with 0, or with
 * null for the paint.
 */
package app.animation2;

import android.graphics.Bitmap;
import android.graphics.Paint;

public interface BitmapEffect extends Effect {
    BitmapEffect setBitmap(Bitmap bitmap, int cacheWidth, int cacheHeight, int requestWidth, int requestHeight, int left, int top, int right, int bottom, Paint shader);
    public static abstract class DefaultArgs {
        // Each set bit of defaultMask replaces the matching argument with its default value.
        public static BitmapEffect setBitmap(BitmapEffect bitmapEffect, Bitmap bitmap, int bitmapLeft, int bitmapTop, int canvasRight, int canvasBottom, int left, int top, int right, int bottom, Paint shader, int defaultMask, Object tmpMarker) {
            // A non-null marker ends the call with UnsupportedOperationException before any
            // argument is read or forwarded.
            if (tmpMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setBitmap");
            }
            // Bit 2 covers the first int argument, and each doubling covers the next int, up to
            // 256 for the last. Bit 512 nulls the paint. Bit 1 is never tested, so the bitmap
            // always passes through; for example, mask 6 forwards 0 for the two ints right after
            // the bitmap.
            return bitmapEffect.setBitmap(bitmap, (defaultMask & 2) != 0 ? 0 : bitmapLeft, (defaultMask & 4) != 0 ? 0 : bitmapTop, (defaultMask & 8) != 0 ? 0 : canvasRight, (defaultMask & 16) != 0 ? 0 : canvasBottom, (defaultMask & 32) != 0 ? 0 : left, (defaultMask & 64) != 0 ? 0 : top, (defaultMask & 128) != 0 ? 0 : right, (defaultMask & 256) != 0 ? 0 : bottom, (defaultMask & 512) != 0 ? null : shader);
        }
    }
}

/*
 * Routes a drawable resource by its runtime type. A BitmapDrawable's bitmap is wrapped with the
 * bitmap pool and passed to the bitmap transcoder, a q1.c_2 drawable goes to the gif transcoder
 * unchanged, and any other drawable yields null.
 */
package image.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import engine.options.h_2;

import e1.v_2;

public final class DrawableTranscoder implements ResourceTranscoder {
    public final f1.d_2 bitmapPool;
    public final ResourceTranscoder bitmapTranscoder;
    public final ResourceTranscoder gifTranscoder;

    public DrawableTranscoder(
            f1.d_2 bitmapPool,
            ResourceTranscoder bitmapTranscoder,
            ResourceTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public v_2 transcode(
            v_2 toTranscode, h_2 options) {
        Drawable drawable = (Drawable) toTranscode.b();
        if (drawable instanceof BitmapDrawable) {
            v_2 bitmapResource =
                    m1.d_2.e(
                            ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof q1.c_2) {
            return gifTranscoder.transcode(passThrough(toTranscode), options);
        }
        return null;
    }

    /**
     * Returns its argument as is, so the gif path hands over the original resource object.
     */
    public static v_2 passThrough(v_2 loadData) {
        return loadData;
    }
}

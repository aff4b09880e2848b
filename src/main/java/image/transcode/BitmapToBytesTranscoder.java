/*
 * Compresses a bitmap resource into an in-memory byte array with a fixed format and quality, JPEG
 * at quality 100 by default, and returns the bytes wrapped in n1.b_2.
 */
package image.transcode;

import android.graphics.Bitmap;

import engine.options.h_2;

import e1.v_2;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesTranscoder implements ResourceTranscoder {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapToBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapToBytesTranscoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public v_2 transcode(v_2 toTranscode, h_2 options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ((Bitmap) toTranscode.b()).compress(format, quality, os);
        // Called on the input only after compression has finished reading the bitmap.
        toTranscode.a();
        return new n1.b_2(os.toByteArray());
    }
}

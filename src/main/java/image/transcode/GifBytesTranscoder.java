/*
 * Turns gif data into a byte resource: the buffer from c() goes through z1.a_2.c, and the result
 * is wrapped in n1.b_2.
 */
package image.transcode;

import engine.options.h_2;

import e1.v_2;

import java.nio.ByteBuffer;

public class GifBytesTranscoder implements ResourceTranscoder {

    @Override
    public v_2 transcode(v_2 toTranscode, h_2 options) {
        q1.c_2 gifData = (q1.c_2) toTranscode.b();
        ByteBuffer byteBuffer = gifData.c();
        return new n1.b_2(z1.a_2.c(byteBuffer));
    }
}

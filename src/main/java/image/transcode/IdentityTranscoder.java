/*
 * Returns the input resource unchanged through one shared instance, which the registry hands out
 * whenever no conversion is needed.
 */
package image.transcode;

import engine.options.h_2;

import e1.v_2;

public class IdentityTranscoder implements ResourceTranscoder {
    public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

    public static ResourceTranscoder get() {
        return INSTANCE;
    }

    @Override
    public v_2 transcode(v_2 toTranscode, h_2 options) {
        return toTranscode;
    }
}

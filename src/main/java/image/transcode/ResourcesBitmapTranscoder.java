/*
 * Converts a decoded resource by passing it, together with the held Resources, to t_2.e.
 */
package image.transcode;

import android.content.Context;
import android.content.res.Resources;

import engine.options.h_2;

import e1.v_2;

import m1.t_2;

import z1.j_2;

public class ResourcesBitmapTranscoder implements ResourceTranscoder {
    public final Resources resources;

    public ResourcesBitmapTranscoder(Context context) {
        this(context.getResources());
    }

    public ResourcesBitmapTranscoder(Resources resources) {
        // The Resources come from the given context or are passed in directly, and go through
        // j_2.d before being stored.
        this.resources = (Resources) j_2.d(resources);
    }

    @Override
    public v_2 transcode(v_2 toTranscode, h_2 options) {
        return t_2.e(resources, toTranscode);
    }
}

/*
 * One conversion step from a decoded resource to another resource type.
 */
package image.transcode;

import engine.options.h_2;

import e1.v_2;

public interface ResourceTranscoder {
    v_2 transcode(v_2 toTranscode, h_2 options);
}

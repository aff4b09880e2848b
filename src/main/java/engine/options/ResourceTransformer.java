/*
 * Transforms a resource for a Context to the requested output width and height.
 */
package engine.options;

import android.content.Context;

import e1.v_2;

public interface ResourceTransformer extends ConstructorTag {

    v_2 transform(Context context,
                          v_2 resource, int outWidth, int outHeight);

}

/*
 * Stand-in for PhotoView (not served: published only outside Maven Central): the image view the app
 * shows pictures in, without PhotoView's pinch zoom, which callers don't use.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

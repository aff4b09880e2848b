/*
 * Stand-in for the Agora RTC 3.x GL video view (not served, native renderer): callers only test for
 * this class; RtcEngine makes ViETextureView.
 */
package io.agora.rtc.video;

import android.content.Context;
import android.view.View;

public class GLTextureView extends View {
    public GLTextureView(Context context) {
        super(context);
    }
}

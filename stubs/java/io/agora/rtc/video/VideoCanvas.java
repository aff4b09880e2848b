/*
 * Stand-in for the Agora RTC 3.x SDK (not served, native): which view shows which user's video.
 */
package io.agora.rtc.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode = 1;
    public int uid;
    public int mirrorMode;

    public VideoCanvas(View view) {
        this.view = view;
    }

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}

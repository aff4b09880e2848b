/*
 * Stand-in for the Agora RTC 3.x video view (not served, native renderer): a plain view, black until
 * RtcEngine fills it with one solid colour per user while it shows that user's video. (A real
 * TextureView can draw no colour of its own, and callers only test the class.)
 */
package io.agora.rtc.video;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class ViETextureView extends View {
    public ViETextureView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }
}

/*
 * Stand-in for the Agora RTC 3.x SDK (not served, native): the video encoder settings the app sets.
 */
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_ADAPTIVE,
        ORIENTATION_MODE_FIXED_LANDSCAPE
    }

    public static class VideoDimensions {
        public int width;
        public int height;
    }

    public VideoDimensions dimensions = new VideoDimensions();
    public int frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;
    public int mirrorMode;
}

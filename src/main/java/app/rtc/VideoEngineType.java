package app.rtc;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum VideoEngineType {
    /**
     * value is the stored number and differs from the ordinal: AGORA has value 1 but ordinal 2.
     * Persist value, not ordinal.
     */
    UNKNOWN(-1),
    TRTC(0),
    AGORA(1);

    public static final Companion Companion = new Companion(null);
    public final int value;

    VideoEngineType(int value) {
        this.value = value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Linear scan; any unmatched number, such as fromValue(7), yields UNKNOWN instead of null.
         */
        public final VideoEngineType fromValue(int i) {
            VideoEngineType videoEngineType;
            VideoEngineType[] values2 = VideoEngineType.values();
            int length = values2.length;
            int i2 = 0;
            while (true) {
                videoEngineType = null;
                if (i2 >= length) {
                    break;
                }
                VideoEngineType videoEngineType2 = values2[i2];
                if (videoEngineType2.getValue() == i) {
                    videoEngineType = videoEngineType2;
                    break;
                }
                i2++;
            }
            return videoEngineType == null ? VideoEngineType.UNKNOWN : videoEngineType;
        }

        public Companion() {
        }
    }

    /**
     * Returns a new array on each call, so callers may modify it.
     */
    public static final VideoEngineType[] getAll() {
        return new VideoEngineType[]{UNKNOWN, TRTC, AGORA};
    }

    public final int getValue() {
        return this.value;
    }
}

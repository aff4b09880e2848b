/*
 * Lists the engine kinds with stable integer codes: UNKNOWN -1, TRTC 0, AGORA 1.
 * Companion.fromValue maps a code back to its constant by a linear scan over values() and returns
 * UNKNOWN when nothing matches. For example, fromValue(1) gives AGORA and fromValue(7) gives
 * UNKNOWN. getAll builds a new array on each call, in declaration order.
 */
package app.rtc;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum VideoEngineType {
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

        public final VideoEngineType fromValue(int value) {
            VideoEngineType videoEngineType;
            VideoEngineType[] types = VideoEngineType.values();
            int length = types.length;
            int index = 0;
            while (true) {
                videoEngineType = null;
                if (index >= length) {
                    break;
                }
                VideoEngineType type = types[index];
                if (type.getValue() == value) {
                    videoEngineType = type;
                    break;
                }
                index++;
            }
            return videoEngineType == null ? VideoEngineType.UNKNOWN : videoEngineType;
        }

        public Companion() {
        }
    }

    public static final VideoEngineType[] getAll() {
        return new VideoEngineType[]{UNKNOWN, TRTC, AGORA};
    }

    public final int getValue() {
        return this.value;
    }
}

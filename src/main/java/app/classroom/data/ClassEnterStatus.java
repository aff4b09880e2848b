/*
 * Maps numeric entry-status codes to two states, each paired with an Android string resource for
 * its label. The Companion's fromCode scans the constants to turn a code back into a state.
 */
package app.classroom.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.aldalix.onlineclassroom.R;

public enum ClassEnterStatus {
    OFFLINE(99, R.string.not_enter),
    ONLINE(0, R.string.entered);
    
    public static final Companion Companion = new Companion(null);
    public final int code;
    public final int labelRes;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Unknown codes fall back to OFFLINE.
        public final ClassEnterStatus fromCode(int code) {
            // Linear scan over values(). With codes 0 and 99, fromCode(0) gives ONLINE,
            // fromCode(99) gives OFFLINE, and fromCode(5) also gives OFFLINE.
            for (ClassEnterStatus status : ClassEnterStatus.values()) {
                if (status.getCode() == code) {
                    return status;
                }
            }
            return ClassEnterStatus.OFFLINE;
        }
    }

    private ClassEnterStatus(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Builds a fresh array on every call, so a caller can change the array without affecting later
     * calls.
     */
    public static final ClassEnterStatus[] all() {
        return new ClassEnterStatus[]{OFFLINE, ONLINE};
    }
}

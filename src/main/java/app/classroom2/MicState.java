/*
 * Mic permission with one int code per constant; Companion.fromValue maps a received code back to
 * its constant.
 */
package app.classroom2;

/**
 * Whether a member may speak; codes are MemberProps.speakable (-1, 0, 1).
 */
public enum MicState {
    INVALID(-1),
    NO(0),
    YES(1),
    ;

    public final int code;

    MicState(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public static final class Companion {

        /**
         * Unknown codes give INVALID.
         */
        public MicState fromValue(int code) {
            // Scans the three constants in declaration order. For example, 1 returns YES, while 7
            // matches none and falls through to INVALID.
            for (MicState it : MicState.values()) {
                if (it.getCode() == code) {
                    return it;
                }
            }
            return MicState.INVALID;
        }
    }

    public static final Companion Companion = new Companion();
}

/*
 * Defines mute scope constants with a code and a label, where INVALID and NONE share the same
 * label; isMuted and the Companion lookup treat these two constants differently.
 */
package app.classroom2;

public enum MuteScope {

    INVALID(-1, "none"),
    NONE(0, "none"),
    ALL(1, "all"),
    ;

    public final int code;
    public final String label;

    MuteScope(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * True for both ALL and INVALID, since only NONE counts as unmuted.
     */
    public boolean isMuted() {
        return this != NONE;
    }

    public int getCode() {
        return this.code;
    }

    public static MuteScope[] allValues() {
        return MuteScope.values();
    }

    public static final class Companion {

        public MuteScope findByCode(int code) {
            MuteScope[] values = MuteScope.values();
            MuteScope target = null;
            for (MuteScope it : values) {
                if (it.getCode() == code) {
                    target = it;
                    break;
                }
            }
            // Unknown codes fall back to NONE, not INVALID, so findByCode(5) gives NONE, whose
            // isMuted() is false, while findByCode(-1) gives INVALID, which reports muted.
            return target == null ? MuteScope.NONE : target;
        }
    }

    public static final Companion Companion = new Companion();
}

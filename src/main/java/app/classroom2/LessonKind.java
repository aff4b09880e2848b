/*
 * Defines lesson kind constants with a code and a label; the Companion turns a stored code back
 * into a constant and returns UNKNOWN for any code it does not know.
 */
package app.classroom2;

public enum LessonKind {

    UNKNOWN(-1, ""),
    NORMAL(0, "普通在线课"),
    LIVE(1, "直播课"),
    ;

    public final int code;
    public final String label;

    LessonKind(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return this.code;
    }

    public static LessonKind[] allValues() {
        return LessonKind.values();
    }

    public static final class Companion {

        /**
         * Scans in declaration order and stops at the first match; findByCode(1) gives LIVE,
         * findByCode(-1) matches UNKNOWN directly, and findByCode(2) also ends as UNKNOWN.
         */
        public LessonKind findByCode(int code) {
            LessonKind[] values = LessonKind.values();
            LessonKind target = null;
            for (LessonKind it : values) {
                if (it.getCode() == code) {
                    target = it;
                    break;
                }
            }
            return target == null ? LessonKind.UNKNOWN : target;
        }

    }

    public static final Companion Companion = new Companion();
}

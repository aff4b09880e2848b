/*
 * Defines course type constants with an int code and a label; unlike the code-based lookups
 * elsewhere, the Companion finds a constant by its label text and falls back to UNKNOWN.
 */
package app.classroom2;

public enum CourseType {

    UNKNOWN(-1, ""),
    EXPERIENCE(0, "体验课"),
    CLASSIC(1, "经典课"),
    ;

    public final int code;
    public final String label;

    CourseType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public static CourseType[] allValues() {
        return values();
    }

    public static final class Companion {

        /**
         * Compares each label with equals, so matching is exact and case-sensitive; a null desc
         * matches no label and yields UNKNOWN.
         */
        public CourseType findByDesc(String desc) {
            CourseType[] values = CourseType.values();
            CourseType target = null;
            for (CourseType it : values) {
                if (it.getLabel().equals(desc)) {
                    target = it;
                    break;
                }
            }
            return target == null ? CourseType.UNKNOWN : target;
        }
    }


    public static final Companion Companion = new Companion();
}

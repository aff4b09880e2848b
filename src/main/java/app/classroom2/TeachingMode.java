/*
 * Defines teaching mode constants with a code and a label, which the Companion resolves either by
 * constant name or by code. Both lookups take a fallback chosen by the caller, and the static
 * helpers can replace it with COMMON. There is no invalid constant, so a miss returns the given
 * default, which may be null.
 */
package app.classroom2;

public enum TeachingMode {
    FOCUS(0, "专注模式"),
    COMMON(1, "默认模式"),
    ;

    public final int code;
    public final String label;

    TeachingMode(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return this.code;
    }

    public static TeachingMode[] allValues() {
        return TeachingMode.values();
    }


    public static final class Companion {

        /**
         * Compares name() with equals, so matching is exact and case-sensitive: "FOCUS" finds
         * FOCUS, but "focus" or a null name falls back to defaultValue.
         */
        public TeachingMode findByName(String name, TeachingMode defaultValue) {
            TeachingMode[] values = TeachingMode.values();
            TeachingMode target = null;
            for (TeachingMode it : values) {
                if (it.name().equals(name)) {
                    target = it;
                    break;
                }
            }
            return target == null ? defaultValue : target;
        }

        /**
         * Codes are 0 and 1; findByCode(1, FOCUS) gives COMMON, and findByCode(2, FOCUS) gives
         * FOCUS.
         */
        public TeachingMode findByCode(int code, TeachingMode defaultValue) {
            TeachingMode[] values = TeachingMode.values();
            TeachingMode target = null;
            for (TeachingMode it : values) {
                if (it.getCode() == code) {
                    target = it;
                    break;
                }
            }
            return target == null ? defaultValue : target;
        }

        // Uses COMMON as the default value when bit 1 of the mask is set.
        public static TeachingMode findByNameWithDefaults(Companion companion, String name, TeachingMode defaultValue, int mask, Object obj) {
            // Other mask bits are ignored; with bit 1 clear the caller's defaultValue, even null,
            // is passed through unchanged.
            if ((mask & 2) != 0) {
                defaultValue = TeachingMode.COMMON;
            }
            return companion.findByName(name, defaultValue);
        }

        // Uses COMMON as the default value when bit 1 of the mask is set.
        public static TeachingMode findByCodeWithDefaults(Companion companion, int code, TeachingMode defaultValue, int mask, Object obj) {
            // Applies the same mask rule as the name helper before the code lookup, so mask 2 with
            // an unknown code yields COMMON.
            if ((mask & 2) != 0) {
                defaultValue = TeachingMode.COMMON;
            }
            return companion.findByCode(code, defaultValue);
        }
    }

    public static final Companion Companion = new Companion();
}

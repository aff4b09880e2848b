/*
 * Defines gender constants that pair a code, a literal label and labelRes, an int taken from
 * R.string; the Companion maps a code back to a constant with a fallback supplied by the caller,
 * and its static helper can substitute INVALID as that fallback.
 */
package app.classroom2;

import com.aldalix.onlineclassroom.R;

public enum Gender {
    INVALID(-1, "", R.string.empty),
    MALE(0, "男", R.string.male),
    FEMALE(1, "女", R.string.female),
    ;

    public final int code;
    public final String label;
    /**
     * Kept separate from label; getLabelRes returns this value, not the literal text.
     */
    public final int labelRes;

    Gender(int code, String label, int labelRes) {
        this.code = code;
        this.label = label;
        this.labelRes = labelRes;
    }

    public int getCode() {
        return this.code;
    }

    public int getLabelRes() {
        return this.labelRes;
    }

    public static Gender[] allValues() {
        return Gender.values();
    }


    public static final class Companion {
        /**
         * Codes run from -1 to 1, so findByCode(0, INVALID) gives MALE and findByCode(2, INVALID)
         * gives INVALID; a null defaultValue comes back as null on a miss.
         */
        public Gender findByCode(int code, Gender defaultValue) {
            Gender[] values = Gender.values();
            Gender target = null;
            for (Gender it : values) {
                if (it.getCode() == code) {
                    target = it;
                    break;
                }
            }
            return target == null ? defaultValue : target;
        }

        // Uses INVALID as the default value when bit 1 of the mask is set.
        public static Gender findByCodeWithDefaults(Companion companion, int code, Gender defaultValue, int i, Object obj) {
            // The override happens before delegating, so with mask 2 an unknown code yields
            // INVALID even when the caller passed null.
            if ((i & 2) != 0)
                defaultValue = Gender.INVALID;
            return companion.findByCode(code, defaultValue);
        }
    }


    public static final Companion Companion = new Companion();
}

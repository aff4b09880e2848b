/*
 * Defines gender choices that include SECRET, each with a code starting at 0, a literal label and
 * an R.string int; unlike Gender the codes are shifted up by one and there is no INVALID constant,
 * so the static helper uses SECRET as its fallback.
 */
package app.classroom2;

import com.aldalix.onlineclassroom.R;

public enum GenderOption {
    SECRET(0, "保密", R.string.keep_secret),
    MALE(1, "男", R.string.male),
    FEMALE(2, "女", R.string.female),
    ;

    public final int code;
    public final String label;
    public final int labelRes;

    GenderOption(int code, String label, int labelRes) {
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

    public static GenderOption[] allValues() {
        return GenderOption.values();
    }


    public static final class Companion {
        /**
         * Looks up by code only; for example findByCode(0, MALE) gives SECRET, while
         * findByCode(-1, MALE) returns MALE because no constant has -1.
         */
        public GenderOption findByCode(int code, GenderOption defaultValue) {
            GenderOption[] values = GenderOption.values();
            GenderOption target = null;
            for (GenderOption it : values) {
                if (it.getCode() == code) {
                    target = it;
                    break;
                }
            }
            return target == null ? defaultValue : target;
        }

        // Uses SECRET as the default value when bit 1 of the mask is set.
        public static GenderOption findByCodeWithDefaults(Companion companion, int code, GenderOption defaultValue, int i, Object obj) {
            // Other bits of i are ignored, so the caller's defaultValue survives only when bit 1
            // is clear.
            if ((i & 2) != 0)
                defaultValue = GenderOption.SECRET;
            return companion.findByCode(code, defaultValue);
        }
    }


    public static final Companion Companion = new Companion();
}

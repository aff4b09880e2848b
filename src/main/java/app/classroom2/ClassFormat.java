/*
 * Maps integer format codes to constants, with UNKNOWN at -1 as the fallback; the shared Companion
 * instance does the reverse lookup from a code.
 */
package app.classroom2;

public enum ClassFormat {

    UNKNOWN(-1, ""),
    ONE_ON_ONE(0, ""),
    ONE_ON_SOME(1, ""),
    ;

    public final int code;
    public final String label;

    ClassFormat(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static ClassFormat[] allValues() {
        return ClassFormat.values();
    }

    public String getLabel() {
        return this.label;
    }

    public int getCode() {
        return this.code;
    }

    public static final class Companion {

        /**
         * Scans in declaration order and stops at the first match; codes are unique, so
         * findByCode(1) gives ONE_ON_SOME and findByCode(5) falls through to UNKNOWN rather than
         * null.
         */
        public ClassFormat findByCode(int code) {
            ClassFormat[] values = ClassFormat.values();
            ClassFormat target = null;
            for (ClassFormat it : values) {
                if (it.code == code) {
                    target = it;
                    break;
                }
            }
            return target == null ? ClassFormat.UNKNOWN : target;
        }
    }


    public static final Companion Companion = new Companion();
}

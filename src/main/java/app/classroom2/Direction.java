/*
 * Defines screen direction constants that carry a code, a label and a horizontal flag that is true
 * only for LEFT and RIGHT; the Companion resolves a code to a constant with a fallback chosen by
 * the caller.
 */
package app.classroom2;

public enum Direction {

    INVALID(0, "无效值", false),
    LEFT(1, "左", true),
    RIGHT(2, "右", true),
    TOP(3, "上方", false),
    BOTTOM(4, "底部", false),
    ;

    public final int code;
    public final String label;
    public final boolean horizontal;

    Direction(int code, String label, boolean horizontal) {
        this.code = code;
        this.label = label;
        this.horizontal = horizontal;
    }

    public int getCode() {
        return this.code;
    }

    public boolean isHorizontal() {
        return this.horizontal;
    }

    public static Direction[] allValues() {
        return Direction.values();
    }

    public static final class Companion {

        /**
         * Returns defaultValue, which may be null, when no constant has the code; for example
         * findByCode(3, LEFT) gives TOP and findByCode(7, LEFT) gives LEFT.
         */
        public Direction findByCode(int code, Direction defaultValue) {
            Direction[] values = Direction.values();
            Direction target = null;
            for (Direction it : values) {
                if (it.getCode() == code) {
                    target = it;
                    break;
                }
            }
            return target == null ? defaultValue : target;
        }

        // Uses INVALID as the default value when bit 1 of the mask is set.
        public static Direction findByCodeWithDefaults(Companion companion, int code, Direction defaultValue, int i, Object o) {
            // Other bits of i are ignored, so mask 3 behaves like 2, and mask 1 keeps the caller's
            // defaultValue.
            if ((i & 2) != 0)
                defaultValue = Direction.INVALID;
            return companion.findByCode(code, defaultValue);
        }
    }

    public static final Companion Companion = new Companion();
}

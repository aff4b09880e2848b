/*
 * Defines alignment constants, each pairing a fixed int value with a display label; allValues
 * returns them in declaration order, with INVALID first.
 */
package app.classroom2;

public enum Alignment {
    INVALID(0, "无效值"),
    START(1, "开始"),
    END(2, "结束"),
    CENTER(3, "居中"),
    ;

    public final int value;
    public final String label;

    Alignment(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public static Alignment[] allValues() {
        return Alignment.values();
    }

    public static final class Companion {


    }

    public static final Companion Companion = new Companion();
}

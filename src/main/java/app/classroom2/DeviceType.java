/*
 * Defines device type constants, each with an int code equal to its position from Invalid at 0 to
 * Max at 9, with teacher and student variants alternating for each platform.
 */
package app.classroom2;

public enum DeviceType {
    Invalid          (  0),
    TeacherPC        (  1),
    StudentPC        (  2),
    TeacherMac       (  3),
    StudentMac       (  4),
    TeacherIPad      (  5),
    StudentIPad      (  6),
    TeacherAndroid   (  7),
    StudentAndroid   (  8),
    Max              (  9),
    ;

    public final int code;

    public static final Companion Companion = new Companion();

    DeviceType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public static DeviceType[] allValues() {
        return values();
    }

    public static final class Companion {

    }
}

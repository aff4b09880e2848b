package app.classroom2;

/**
 * The kind of account. Codes are the server's userType values and the classroom's memType; the
 * legacy login spinner lists STUDENT to TRANSACTOR at positions code - 1.
 */
public enum UserType {
    INVALID(0),
    STUDENT(1),
    TEACHER(2),
    CLASS_TEACHER(3),
    TRANSACTOR(4),
    ;

    public final int code;

    UserType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public static final class Companion {

        /**
         * Unknown codes give INVALID.
         */
        public UserType fromCode(int code) {
            for (UserType it : UserType.values()) {
                if (it.getCode() == code) {
                    return it;
                }
            }
            return UserType.INVALID;
        }
    }

    public static final Companion Companion = new Companion();
}

package app.classroom2;

import com.aldalix.onlineclassroom.R;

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

    /** The role's name, shown beside a class member. */
    public int getLabelRes() {
        switch (this) {
            case TEACHER:
                return R.string.user_type_teacher;
            case CLASS_TEACHER:
                return R.string.user_type_class_teacher;
            case TRANSACTOR:
                return R.string.user_type_transactor;
            default:
                return R.string.user_type_student;
        }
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

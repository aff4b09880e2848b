/*
 * Lists the outcomes of a password check, from blank or length failures to invalid characters and
 * a mismatch with the new password.
 */
package app.classroom2;

public enum PasswordCheckResult {

    Invalid,
    OK,
    Blank,
    TooShort,
    TooLong,
    InvalidCharacter,
    InconsistentWithNewPassword,

    ;

    public static PasswordCheckResult[] allValues() {
        return values();
    }

}

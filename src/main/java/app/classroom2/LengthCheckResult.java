/*
 * Lists the outcomes of a length check, separating blank input from input that is too short or too
 * long.
 */
package app.classroom2;

public enum LengthCheckResult {

    OK,
    Blank,
    TooShort,
    TooLong,

    ;

    public static LengthCheckResult[] allValues() {
        return values();
    }

}

/*
 * Lists the outcomes of an input check: Invalid, OK or Blank, with no attached data.
 */
package app.classroom2;

public enum InputCheckResult {

    Invalid,
    OK,
    Blank,

    ;

    public static InputCheckResult[] allValues() {
        return values();
    }

}

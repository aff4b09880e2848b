/*
 * Immutable snapshot of a login form's validation: three optional Integer error values, one per
 * input, and an overall validity flag. Any of the errors may be null, and toString, hashCode and
 * equals all accept null there.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFormState {
    public final Integer accountError;
    public final Integer phoneError;
    public final Integer passwordError;
    public final boolean isDataValid;
    public LoginFormState(  Integer accountError,   Integer phoneError,   Integer passwordError,  boolean isDataValid) {
        super();
        this.accountError = accountError;
        this.phoneError = phoneError;
        this.passwordError = passwordError;
        this.isDataValid = isDataValid;
    }
    // Each set bit of i replaces the matching argument with its default value.
    public LoginFormState(Integer num, Integer num2, Integer num3, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 4 is tested with == 0 instead of != 0, which still keeps num3 only when the bit is
        // clear, so each set bit yields null or false; for example i = 6 gives null phone and
        // password errors and keeps the account error and flag.
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : num2, (i & 4) == 0 ? num3 : null, (i & 8) != 0 ? false : z);
    }
    
    public final Integer getAccountError() {
        return this.accountError;
    }
    
    public final Integer getPasswordError() {
        return this.passwordError;
    }
    
    public final Integer getPhoneError() {
        return this.phoneError;
    }
    
    public final boolean isDataValid() {
        return this.isDataValid;
    }
    
    @Override
    public   String toString() {
        return "LoginFormState(accountError=" + this.accountError + ", phoneError=" + this.phoneError + ", passwordError=" + this.passwordError + ", isDataValid=" + this.isDataValid + ')';
    }
    
    @Override
    public int hashCode() {
        // A null error adds 0, so a state with all three errors null and isDataValid false hashes
        // to exactly 0.
        int result = this.accountError == null ? 0 : this.accountError.hashCode();
        result = result * 31 + (this.phoneError == null ? 0 : this.phoneError.hashCode());
        result = result * 31 + (this.passwordError == null ? 0 : this.passwordError.hashCode());
        int i = this.isDataValid ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        result = result * 31 + i;
        return result;
    }
    
    @Override
    public boolean equals(  Object other) {
        if (this == other)
            return true;
        if (!(other instanceof LoginFormState))
            return false;
        LoginFormState loginFormState = (LoginFormState) other;
        // areEqual treats two nulls as equal and compares boxed Integers by value, not by
        // reference.
        if (!Intrinsics.areEqual(this.accountError, loginFormState.accountError))
            return false;
        if (!Intrinsics.areEqual(this.phoneError, loginFormState.phoneError))
            return false;
        if (!Intrinsics.areEqual(this.passwordError, loginFormState.passwordError))
            return false;
        if (this.isDataValid != loginFormState.isDataValid)
            return false;
        return true;
    }
}

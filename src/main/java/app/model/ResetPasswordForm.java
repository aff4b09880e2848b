/*
 * Mutable state of a reset-password form holding three check results: the password, the repeated
 * password and vfCode. It has no agreement flag. Setters replace single results as input is
 * checked. isValid reports the form ready only when all three results are OK, and equals and
 * hashCode compare and combine the same three fields.
 */
package app.model;

import app.classroom2.LengthCheckResult;
import app.classroom2.PasswordCheckResult;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResetPasswordForm {
    public PasswordCheckResult password;
    public PasswordCheckResult passwordAgain;
    public LengthCheckResult vfCode;
    public ResetPasswordForm(  PasswordCheckResult password,   PasswordCheckResult passwordAgain,   LengthCheckResult vfCode) {
        super();
        this.password = password;
        this.passwordAgain = passwordAgain;
        this.vfCode = vfCode;
    }
    // Each set bit of i replaces the matching argument with its default value.
    public ResetPasswordForm(PasswordCheckResult passwordCheckResult, PasswordCheckResult passwordCheckResult2, LengthCheckResult lengthCheckResult, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // i = 2 resets only passwordAgain to PasswordCheckResult.Blank, and i = 7 resets all three
        // fields to Blank.
        this((i & 1) != 0 ? PasswordCheckResult.Blank : passwordCheckResult, (i & 2) != 0 ? PasswordCheckResult.Blank : passwordCheckResult2, (i & 4) != 0 ? LengthCheckResult.Blank : lengthCheckResult);
    }
    
    public final  PasswordCheckResult getPassword() {
        return this.password;
    }
    
    public final void setPassword(  PasswordCheckResult passwordCheckResult) {
        this.password = passwordCheckResult;
    }
    
    public final  PasswordCheckResult getPasswordAgain() {
        return this.passwordAgain;
    }
    
    public final void setPasswordAgain(  PasswordCheckResult passwordCheckResult) {
        this.passwordAgain = passwordCheckResult;
    }
    
    public final void setVfCode(  LengthCheckResult lengthCheckResult) {
        this.vfCode = lengthCheckResult;
    }
    
    public final boolean isValid() {
        // vfCode is checked before the two password results, and the && chain stops at the first
        // result that is not its OK constant.
        return this.vfCode == LengthCheckResult.OK && this.password == PasswordCheckResult.OK && this.passwordAgain == PasswordCheckResult.OK;
    }
    
    @Override
    public   String toString() {
        return "ResetPwd(password=" + this.password + ", passwordAgain=" + this.passwordAgain + ", vfCode=" + this.vfCode + ')';
    }
    
    @Override
    public int hashCode() {
        // The three fields fold as (h(password) * 31 + h(passwordAgain)) * 31 + h(vfCode),
        // wrapping on int overflow; each must be non-null.
        int result = this.password.hashCode();
        result = result * 31 + this.passwordAgain.hashCode();
        result = result * 31 + this.vfCode.hashCode();
        return result;
    }
    
    @Override
    public boolean equals(  Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ResetPasswordForm))
            return false;
        ResetPasswordForm resetPasswordForm = (ResetPasswordForm) other;
        // Results are compared by identity, and the first differing field returns false.
        if (this.password != resetPasswordForm.password)
            return false;
        if (this.passwordAgain != resetPasswordForm.passwordAgain)
            return false;
        if (this.vfCode != resetPasswordForm.vfCode)
            return false;
        return true;
    }
}

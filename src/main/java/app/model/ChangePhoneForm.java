/*
 * Holds the check results of a change-phone form and an agreement flag. The form counts as ready
 * only when every result is OK and the flag is set. The fields are public and mutable, so callers
 * update them through the setters or directly as input is checked. equals and hashCode read the
 * current values, so changing a field moves an instance already stored as a hash key or set member
 * to a different hash.
 */
package app.model;

import app.classroom2.InputCheckResult;
import app.classroom2.LengthCheckResult;
import app.classroom2.PasswordCheckResult;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChangePhoneForm {
    public InputCheckResult phone;
    public PasswordCheckResult password;
    public LengthCheckResult vfCode;
    public boolean isAgree;
    public ChangePhoneForm(  InputCheckResult phone,   PasswordCheckResult password,   LengthCheckResult vfCode,  boolean isAgree) {
        super();
        this.phone = phone;
        this.password = password;
        this.vfCode = vfCode;
        this.isAgree = isAgree;
    }
    // Each set bit of i replaces the matching argument with its default value.
    public ChangePhoneForm(InputCheckResult inputCheckResult, PasswordCheckResult passwordCheckResult, LengthCheckResult lengthCheckResult, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // With i = 5 (bits 1 and 4), phone becomes InputCheckResult.Blank and vfCode becomes
        // LengthCheckResult.Blank, while password and isAgree come from the arguments; i = 15
        // gives an all-Blank form with isAgree false.
        this((i & 1) != 0 ? InputCheckResult.Blank : inputCheckResult, (i & 2) != 0 ? PasswordCheckResult.Blank : passwordCheckResult, (i & 4) != 0 ? LengthCheckResult.Blank : lengthCheckResult, (i & 8) != 0 ? false : z);
    }
    
    public final  InputCheckResult getPhone() {
        return this.phone;
    }
    
    public final void setPhone(  InputCheckResult inputCheckResult) {
        this.phone = inputCheckResult;
    }
    
    public final  PasswordCheckResult getPassword() {
        return this.password;
    }
    
    public final void setPassword(  PasswordCheckResult passwordCheckResult) {
        this.password = passwordCheckResult;
    }
    
    public final void setVfCode(  LengthCheckResult lengthCheckResult) {
        this.vfCode = lengthCheckResult;
    }
    
    public final boolean isValid() {
        // The four conditions are joined with &&, so one Blank or other non-OK result, or isAgree
        // false, makes the form invalid; each result is compared by identity with its OK constant.
        return this.phone == InputCheckResult.OK && this.password == PasswordCheckResult.OK && this.vfCode == LengthCheckResult.OK && this.isAgree;
    }
    
    @Override
    public   String toString() {
        return "ChangePhone(phone=" + this.phone + ", password=" + this.password + ", vfCode=" + this.vfCode + ", isAgree=" + this.isAgree + ')';
    }
    
    @Override
    public int hashCode() {
        // Folds the fields in declaration order as h = h * 31 + next, letting int overflow wrap,
        // with isAgree adding 1 or 0; every result field is dereferenced, so none may be null when
        // hashing.
        int result = this.phone.hashCode();
        result = result * 31 + this.password.hashCode();
        result = result * 31 + this.vfCode.hashCode();
        int i = this.isAgree ? 1 : 0;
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
        if (!(other instanceof ChangePhoneForm))
            return false;
        ChangePhoneForm changePhoneForm = (ChangePhoneForm) other;
        // Result fields are compared by identity, the same way isValid tests them against OK, and
        // the first differing field ends the check.
        if (this.phone != changePhoneForm.phone)
            return false;
        if (this.password != changePhoneForm.password)
            return false;
        if (this.vfCode != changePhoneForm.vfCode)
            return false;
        if (this.isAgree != changePhoneForm.isAgree)
            return false;
        return true;
    }
}

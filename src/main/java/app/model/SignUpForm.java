/*
 * Mutable state of a sign-up form: the phone check result, two password check results, the vfCode
 * check result and an agreement flag. Input handlers replace single fields through the setters,
 * and isValid combines the current values to decide whether the form can be submitted. equals and
 * hashCode read the same five fields in declaration order, so two forms holding the same results
 * and flag are equal. A form whose fields change after it is placed in a hash-based collection
 * hashes differently.
 */
package app.model;

import app.classroom2.InputCheckResult;
import app.classroom2.LengthCheckResult;
import app.classroom2.PasswordCheckResult;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SignUpForm {
    public InputCheckResult phone;
    public PasswordCheckResult password;
    public PasswordCheckResult passwordAgain;
    public LengthCheckResult vfCode;
    public boolean isAgree;
    public SignUpForm(  InputCheckResult phone,   PasswordCheckResult password,   PasswordCheckResult passwordAgain,   LengthCheckResult vfCode,  boolean isAgree) {
        super();
        this.phone = phone;
        this.password = password;
        this.passwordAgain = passwordAgain;
        this.vfCode = vfCode;
        this.isAgree = isAgree;
    }
    // Each set bit of i replaces the matching argument with its default value.
    public SignUpForm(InputCheckResult inputCheckResult, PasswordCheckResult passwordCheckResult, PasswordCheckResult passwordCheckResult2, LengthCheckResult lengthCheckResult, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Five mask bits, 1 to 16, match the arguments in order; for example i = 12 sets
        // passwordAgain and vfCode to Blank and keeps phone, password and z, while i = 31 gives an
        // all-Blank form with isAgree false.
        this((i & 1) != 0 ? InputCheckResult.Blank : inputCheckResult, (i & 2) != 0 ? PasswordCheckResult.Blank : passwordCheckResult, (i & 4) != 0 ? PasswordCheckResult.Blank : passwordCheckResult2, (i & 8) != 0 ? LengthCheckResult.Blank : lengthCheckResult, (i & 16) != 0 ? false : z);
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
    
    public final  PasswordCheckResult getPasswordAgain() {
        return this.passwordAgain;
    }
    
    public final void setPasswordAgain(  PasswordCheckResult passwordCheckResult) {
        this.passwordAgain = passwordCheckResult;
    }
    
    public final  InputCheckResult getPhone() {
        return this.phone;
    }
    
    public final void setVfCode(  LengthCheckResult lengthCheckResult) {
        this.vfCode = lengthCheckResult;
    }
    
    public final void setAgree(boolean z) {
        this.isAgree = z;
    }
    
    public final boolean isValid() {
        // Requires all four results to equal their OK constants and isAgree to be true; the order
        // phone, vfCode, password, passwordAgain, isAgree only decides where the && chain stops.
        return this.phone == InputCheckResult.OK && this.vfCode == LengthCheckResult.OK && this.password == PasswordCheckResult.OK && this.passwordAgain == PasswordCheckResult.OK && this.isAgree;
    }
    
    @Override
    public   String toString() {
        return "SignUp(phone=" + this.phone + ", password=" + this.password + ", passwordAgain=" + this.passwordAgain + ", vfCode=" + this.vfCode + ", isAgree=" + this.isAgree + ')';
    }
    
    @Override
    public int hashCode() {
        // Every result field is dereferenced, so none may be null when hashing, and isAgree adds 1
        // or 0 last.
        int result = this.phone.hashCode();
        result = result * 31 + this.password.hashCode();
        result = result * 31 + this.passwordAgain.hashCode();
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
        if (!(other instanceof SignUpForm))
            return false;
        SignUpForm signUpForm = (SignUpForm) other;
        if (this.phone != signUpForm.phone)
            return false;
        if (this.password != signUpForm.password)
            return false;
        if (this.passwordAgain != signUpForm.passwordAgain)
            return false;
        if (this.vfCode != signUpForm.vfCode)
            return false;
        if (this.isAgree != signUpForm.isAgree)
            return false;
        return true;
    }
}

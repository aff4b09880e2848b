/*
 * Mutable state of a password login form: the phone check result, the password check result and an
 * agreement flag. Input handlers update the fields through the setters, and isValid decides from
 * their current values whether the form can be submitted. equals and hashCode also read the
 * current values, so changing a field alters the hash of an instance already stored in a
 * hash-based collection.
 */
package app.model;

import app.classroom2.InputCheckResult;
import app.classroom2.PasswordCheckResult;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PasswordLoginForm {
    public InputCheckResult phone;
    public PasswordCheckResult password;
    public boolean isAgree;
    public PasswordLoginForm(  InputCheckResult phone,   PasswordCheckResult password,  boolean isAgree) {
        super();
        this.phone = phone;
        this.password = password;
        this.isAgree = isAgree;
    }
    // Each set bit of i replaces the matching argument with its default value.
    public PasswordLoginForm(InputCheckResult inputCheckResult, PasswordCheckResult passwordCheckResult, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // i = 3 gives a Blank phone and a Blank password while keeping z, and i = 7 also forces
        // isAgree to false.
        this((i & 1) != 0 ? InputCheckResult.Blank : inputCheckResult, (i & 2) != 0 ? PasswordCheckResult.Blank : passwordCheckResult, (i & 4) != 0 ? false : z);
    }
    
    public final   InputCheckResult getPhone() {
        return this.phone;
    }
    
    public final void setPhone(  InputCheckResult inputCheckResult) {
        this.phone = inputCheckResult;
    }
    
    public final   PasswordCheckResult getPassword() {
        return this.password;
    }
    
    public final void setPassword(  PasswordCheckResult passwordCheckResult) {
        this.password = passwordCheckResult;
    }
    
    public final boolean isAgree() {
        return this.isAgree;
    }
    
    public final void setAgree(boolean z) {
        this.isAgree = z;
    }
    
    public final boolean isValid() {
        // isAgree is tested first, so while it is false the result comparisons are skipped; both
        // results must be their OK constants by identity.
        return this.isAgree && this.phone == InputCheckResult.OK && this.password == PasswordCheckResult.OK;
    }
    
    @Override
    public   String toString() {
        return "PasswordLogin(phone=" + this.phone + ", password=" + this.password + ", isAgree=" + this.isAgree + ')';
    }
    
    @Override
    public int hashCode() {
        // Needs phone and password to be non-null, and combines them with isAgree, as 1 or 0,
        // using the 31 multiplier.
        int result = this.phone.hashCode();
        result = result * 31 + this.password.hashCode();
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
        if (!(other instanceof PasswordLoginForm))
            return false;
        PasswordLoginForm passwordLoginForm = (PasswordLoginForm) other;
        if (this.phone != passwordLoginForm.phone)
            return false;
        if (this.password != passwordLoginForm.password)
            return false;
        if (this.isAgree != passwordLoginForm.isAgree)
            return false;
        return true;
    }
}

/*
 * Mutable state of a vfCode login form: the phone check result, the vfCode check result and an
 * agreement flag. Setters update the fields as input is checked, and isValid decides from them
 * whether the form can be submitted. equals and hashCode read the current values of all three
 * fields.
 */
package app.model;

import app.classroom2.InputCheckResult;
import app.classroom2.LengthCheckResult;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VfCodeLoginForm {
    public InputCheckResult phone;
    public LengthCheckResult vfCode;
    public boolean isAgree;
    public VfCodeLoginForm(  InputCheckResult phone,   LengthCheckResult vfCode,  boolean isAgree) {
        super();
        this.phone = phone;
        this.vfCode = vfCode;
        this.isAgree = isAgree;
    }
    // Each set bit of i replaces the matching argument with its default value.
    public VfCodeLoginForm(InputCheckResult inputCheckResult, LengthCheckResult lengthCheckResult, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // i = 2 sets only vfCode to LengthCheckResult.Blank, and i = 4 forces isAgree to false
        // while keeping both results.
        this((i & 1) != 0 ? InputCheckResult.Blank : inputCheckResult, (i & 2) != 0 ? LengthCheckResult.Blank : lengthCheckResult, (i & 4) != 0 ? false : z);
    }
    
    public final  InputCheckResult getPhone() {
        return this.phone;
    }
    
    public final void setPhone(  InputCheckResult inputCheckResult) {
        this.phone = inputCheckResult;
    }
    
    public final void setVfCode(  LengthCheckResult lengthCheckResult) {
        this.vfCode = lengthCheckResult;
    }
    
    public final void setAgree(boolean z) {
        this.isAgree = z;
    }
    
    public final boolean isValid() {
        // Returns true only when isAgree is set and phone is the OK constant, with isAgree tested
        // first.
        return this.isAgree && this.phone == InputCheckResult.OK;
    }
    
    @Override
    public   String toString() {
        return "VfCodeLogin(phone=" + this.phone + ", vfCode=" + this.vfCode + ", isAgree=" + this.isAgree + ')';
    }
    
    @Override
    public int hashCode() {
        // Folds phone, vfCode and isAgree, as 1 or 0, with the 31 multiplier; phone and vfCode
        // must be non-null.
        int result = this.phone.hashCode();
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
        if (!(other instanceof VfCodeLoginForm))
            return false;
        VfCodeLoginForm vfCodeLoginForm = (VfCodeLoginForm) other;
        // Results are compared by identity, and the first differing field returns false.
        if (this.phone != vfCodeLoginForm.phone)
            return false;
        if (this.vfCode != vfCodeLoginForm.vfCode)
            return false;
        if (this.isAgree != vfCodeLoginForm.isAgree)
            return false;
        return true;
    }
}

/*
 * Immutable value describing a grade by id, name, code and order number, with value equality over
 * all four fields. The primary constructor rejects null strings through Kotlin's parameter checks,
 * so hashCode can call methods on them without further tests.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Grade {
    public final String id;
    public final String name;
    public final String code;
    public final int orderNo;
    public Grade(  String id,   String name,   String code, int orderNo) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        this.id = id;
        this.name = name;
        this.code = code;
        this.orderNo = orderNo;
    }
    // Each set bit of mask replaces the matching argument with its default value.
    public Grade(String id, String name, String code, int orderNo, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // mask = 15 gives three empty strings and order 0.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : code, (mask & 8) != 0 ? 0 : orderNo);
    }
    
    public final  String getId() {
        return this.id;
    }
    
    public final String getName() {
        return this.name;
    }
    
    @Override
    public   String toString() {
        return "Grade(id=" + this.id + ", name=" + this.name + ", code=" + this.code + ", orderNo=" + this.orderNo + ')';
    }
    
    @Override
    public int hashCode() {
        // Combines the id, name and code hashes and then the raw orderNo with the 31 multiplier,
        // in the same field order that equals checks, so equal grades always hash alike.
        int result = this.id.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.code.hashCode();
        result = result * 31 + this.orderNo;
        return result;
    }
    
    @Override
    public boolean equals(  Object other) {
        if (this == other)
            return true;
        if (!(other instanceof Grade))
            return false;
        Grade grade = (Grade) other;
        // Intrinsics.areEqual performs a null-tolerant equals, so the strings are compared by
        // content rather than by reference.
        if (!Intrinsics.areEqual(this.id, grade.id))
            return false;
        if (!Intrinsics.areEqual(this.name, grade.name))
            return false;
        if (!Intrinsics.areEqual(this.code, grade.code))
            return false;
        if (this.orderNo != grade.orderNo)
            return false;
        return true;
    }
}

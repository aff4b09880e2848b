/*
 * Holds a class member's id, name, UserType and headUrl as a value object. The constructor
 * requires all four to be non-null. equals and hashCode both cover all four fields in the same
 * order, and toString lists them in declaration order.
 */
package app.classroom.data;

import app.classroom2.UserType;
import kotlin.jvm.internal.Intrinsics;

public final class ClassMemberShortData {

    public String id;

    public String name;

    public UserType type;

    public String headUrl;

    public final String getHeadUrl() {
        return headUrl;
    }

    public final String getName() {
        return name;
    }

    public final UserType getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassMemberShortData)) {
            return false;
        }
        ClassMemberShortData rhs = (ClassMemberShortData) other;
        // The string fields use null-safe areEqual and return false at the first difference.
        if (!Intrinsics.areEqual(this.id, rhs.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, rhs.name)) {
            return false;
        }
        // Unlike the strings, type is compared by reference with !=.
        if (this.type != rhs.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headUrl, rhs.headUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with multiplier 31 in the order equals checks them.
        return (((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.type.hashCode()) * 31) + this.headUrl.hashCode();
    }

    public String toString() {
        return "ClassMemberShortData(id=" + this.id + ", name=" + this.name + ", type=" + this.type + ", headUrl=" + this.headUrl + ')';
    }

    /**
     * Rejects a null in any argument before assigning fields.
     */
    public ClassMemberShortData(String id, String name, UserType type, String headUrl) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(headUrl, "headUrl");
        this.id = id;
        this.name = name;
        this.type = type;
        this.headUrl = headUrl;
    }
}

/*
 * Holds a class's id, name and headUrl as a small value object; ClassDetailData.update reads these
 * three values to decide whether to overwrite its own copies. All three are required to be
 * non-null, and equals, hashCode and toString each cover all three fields.
 */
package app.classroom.data;

import kotlin.jvm.internal.Intrinsics;

public final class ClassShortData {

    public String id;

    public String name;

    public String headUrl;

    public final String getHeadUrl() {
        return headUrl;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassShortData)) {
            return false;
        }
        ClassShortData rhs = (ClassShortData) other;
        // Intrinsics.areEqual is null-safe, and the comparison stops at the first differing field.
        if (!Intrinsics.areEqual(this.id, rhs.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, rhs.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headUrl, rhs.headUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes (id.hashCode() * 31 + name.hashCode()) * 31 + headUrl.hashCode(), so field
        // order matters: swapping the id and name values usually changes the hash.
        return (((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.headUrl.hashCode();
    }

    public String toString() {
        return "ClassShortData(id=" + this.id + ", name=" + this.name + ", headUrl=" + this.headUrl + ')';
    }

    public ClassShortData(String id, String name, String headUrl) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(headUrl, "headUrl");
        this.id = id;
        this.name = name;
        this.headUrl = headUrl;
    }
}

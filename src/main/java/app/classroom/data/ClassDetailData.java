/*
 * Holds the details of one class as seven non-null strings, with value equality, a readable
 * toString and a way to refresh some fields from a ClassShortData. The main constructor rejects
 * null in any field. The mask constructor lets callers leave any field as an empty string. update
 * overwrites only id, name and headUrl, so startDate, orgName, gradeName and subjectName keep the
 * values the constructor gave them. equals and hashCode both read all seven fields in the same
 * order, so equal instances also hash alike.
 */
package app.classroom.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClassDetailData {

    public String id;

    public String name;

    public String headUrl;

    public String startDate;

    public String orgName;

    public String gradeName;

    public String subjectName;

    public final String getGradeName() {
        return gradeName;
    }

    public final String getHeadUrl() {
        return headUrl;
    }

    public final String getName() {
        return name;
    }

    public final String getOrgName() {
        return orgName;
    }

    public final String getStartDate() {
        return startDate;
    }

    /**
     * Compares field by field with Intrinsics.areEqual, which treats two nulls as equal, and
     * returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClassDetailData)) {
            return false;
        }
        ClassDetailData rhs = (ClassDetailData) other;
        if (!Intrinsics.areEqual(this.id, rhs.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, rhs.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.headUrl, rhs.headUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startDate, rhs.startDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orgName, rhs.orgName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gradeName, rhs.gradeName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subjectName, rhs.subjectName)) {
            return false;
        }
        return true;
    }

    public final String getSubjectName() {
        return subjectName;
    }

    /**
     * Returns false and changes nothing when id, name and headUrl already match v. Otherwise it
     * copies those three from v and returns true, which lets the caller tell whether anything
     * changed. A null v is rejected with an exception before any field is touched.
     */
    public final boolean update(ClassShortData v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (Intrinsics.areEqual(this.id, v.getId()) && Intrinsics.areEqual(this.name, v.getName()) && Intrinsics.areEqual(this.headUrl, v.getHeadUrl())) {
            return false;
        }
        this.id = v.getId();
        this.name = v.getName();
        this.headUrl = v.getHeadUrl();
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the seven field hashes with multiplier 31 in declaration order. It calls hashCode
        // on each field directly, in line with the non-null rule the constructor enforces.
        return (((((((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.headUrl.hashCode()) * 31) + this.startDate.hashCode()) * 31) + this.orgName.hashCode()) * 31) + this.gradeName.hashCode()) * 31) + this.subjectName.hashCode();
    }

    public String toString() {
        return "ClassDetailData(id=" + this.id + ", name=" + this.name + ", headUrl=" + this.headUrl + ", startDate=" + this.startDate + ", orgName=" + this.orgName + ", gradeName=" + this.gradeName + ", subjectName=" + this.subjectName + ')';
    }

    /**
     * Checks every argument for null before any field is assigned.
     */
    public ClassDetailData(String id, String name, String headUrl, String startDate, String orgName, String gradeName, String subjectName) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(headUrl, "headUrl");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(orgName, "orgName");
        Intrinsics.checkNotNullParameter(gradeName, "gradeName");
        Intrinsics.checkNotNullParameter(subjectName, "subjectName");
        this.id = id;
        this.name = name;
        this.headUrl = headUrl;
        this.startDate = startDate;
        this.orgName = orgName;
        this.gradeName = gradeName;
        this.subjectName = subjectName;
    }

    // Each set bit in mask replaces the matching argument with an empty string.
    public ClassDetailData(String id, String name, String headUrl, String startDate, String orgName, String gradeName, String subjectName, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 5 sets bits 1 and 4, so id and headUrl become empty while the other
        // five arguments pass through unchanged; the main constructor then runs its null checks on
        // the result.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : headUrl, (mask & 8) != 0 ? "" : startDate, (mask & 16) != 0 ? "" : orgName, (mask & 32) != 0 ? "" : gradeName, (mask & 64) != 0 ? "" : subjectName);
    }
}

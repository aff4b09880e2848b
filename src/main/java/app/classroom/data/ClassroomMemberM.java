/*
 * Holds one classroom member entry: a long weighting, the required strings id, name and lessonId,
 * and the optional orgId, orgName and orgLogoUrl, which may stay null. Every field has a setter.
 * The setters for the required strings reject null, while those for the org fields accept it.
 * equals and hashCode cover all seven fields, and a null org field hashes as 0. The mask
 * constructor fills unset arguments with 0, empty strings or null.
 */
package app.classroom.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClassroomMemberM {
    public long weighting;

    public String id;

    public String name;

    public String lessonId;
    public String orgId;
    public String orgName;
    public String orgLogoUrl;

    public final long getWeighting() {
        return this.weighting;
    }

    public final String getId() {
        return this.id;
    }

    /**
     * Rejects null, keeping the non-null rule the constructor sets for id; setName and setLessonId
     * do the same for their fields.
     */
    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "<set-?>");
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Accepts null because the org fields are optional and both equals and hashCode handle null
     * for them.
     */
    public final void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public final void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public final String getOrgLogoUrl() {
        return orgLogoUrl;
    }

    public final void setOrgLogoUrl(String orgLogoUrl) {
        this.orgLogoUrl = orgLogoUrl;
    }

    public final void setWeighting(long weighting) {
        this.weighting = weighting;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setLessonId(String lessonId) {
        Intrinsics.checkNotNullParameter(lessonId, "<set-?>");
        this.lessonId = lessonId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassroomMemberM)) {
            return false;
        }
        ClassroomMemberM classroomMemberM = (ClassroomMemberM) obj;
        // The primitive weighting is compared first, then each string with null-safe areEqual.
        if (this.weighting != classroomMemberM.weighting) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, classroomMemberM.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, classroomMemberM.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lessonId, classroomMemberM.lessonId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orgId, classroomMemberM.orgId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orgName, classroomMemberM.orgName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.orgLogoUrl, classroomMemberM.orgLogoUrl)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Long.hashCode folds the 64-bit weighting into an int before the required strings are
        // mixed in with multiplier 31.
        int hashCode = ((((((Long.hashCode(this.weighting) * 31) + this.id.hashCode()) * 31) + this.name.hashCode()) * 31) + this.lessonId.hashCode()) * 31;
        String orgId = this.orgId;
        // Each org field adds 0 when null. With all three org fields null, the result is just the
        // hash up to lessonId multiplied by 31 three times.
        int withOrgId = (hashCode + (orgId == null ? 0 : orgId.hashCode())) * 31;
        String orgName = this.orgName;
        int withOrgName = (withOrgId + (orgName == null ? 0 : orgName.hashCode())) * 31;
        String orgLogoUrl = this.orgLogoUrl;
        return withOrgName + (orgLogoUrl != null ? orgLogoUrl.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ClassroomMemberM(weighting=");
        sb.append(this.weighting);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", lessonId=");
        sb.append(this.lessonId);
        sb.append(", orgId=");
        sb.append(this.orgId);
        sb.append(", orgName=");
        sb.append(this.orgName);
        sb.append(", orgLogoUrl=");
        sb.append(this.orgLogoUrl);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Null checks cover only id, name and lessonId; the three org arguments may be null.
     */
    public ClassroomMemberM(long weighting, String id, String name, String lessonId, String orgId, String orgName, String orgLogoUrl) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lessonId, "lessonId");
        this.weighting = weighting;
        this.id = id;
        this.name = name;
        this.lessonId = lessonId;
        this.orgId = orgId;
        this.orgName = orgName;
        this.orgLogoUrl = orgLogoUrl;
    }

    // Each set bit in mask replaces the matching argument with its default (0, "" or null).
    public ClassroomMemberM(long weighting, String id, String name, String lessonId, String orgId, String orgName, String orgLogoUrl, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 112 (16 + 32 + 64) sets all three org fields to null and keeps the
        // given weighting, id, name and lessonId.
        this((mask & 1) != 0 ? 0L : weighting, (mask & 2) != 0 ? "" : id, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? "" : lessonId, (mask & 16) != 0 ? null : orgId, (mask & 32) != 0 ? null : orgName, (mask & 64) != 0 ? null : orgLogoUrl);
    }
}

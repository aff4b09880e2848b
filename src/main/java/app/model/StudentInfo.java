/*
 * Immutable student record with JSON conversion in both directions. toJson writes each field under
 * a key. userId is stored as "studentId", name as "studentName" and gender as its integer code.
 * Companion.fromJson reads those same keys back, so key names in the two methods must change
 * together. Value equality covers all eight fields, with welleTro compared as a boxed Double.
 */
package app.model;

import app.animation.IdName;
import app.classroom2.GenderOption;
import app.util.JsonUtilsKt;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StudentInfo {
    
    /**
     * Shared holder of fromJson; StudentInfoListKt.fromJsonArray reaches it as
     * StudentInfo.Companion.
     */
    public static final Companion Companion = new Companion(null);
    public final String id;
    public final double welleTro;
    public final GenderOption gender;
    public final String memId;
    public final String userId;
    public final String name;
    public final IdName org;
    public final IdName subSchool;
    public StudentInfo(  String id, double welleTro,   GenderOption gender,   String memId,   String userId,   String name,   IdName org,   IdName subSchool) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(memId, "memId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(org, "org");
        Intrinsics.checkNotNullParameter(subSchool, "subSchool");
        this.id = id;
        this.welleTro = welleTro;
        this.gender = gender;
        this.memId = memId;
        this.userId = userId;
        this.name = name;
        this.org = org;
        this.subSchool = subSchool;
    }
    // Each set bit of mask replaces the matching argument with its default value.
    public StudentInfo(String id, double welleTro, GenderOption gender, String memId, String userId, String name, IdName org, IdName subSchool, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Eight mask bits, 1 to 128, one per argument. For example, mask = 192 keeps the first six
        // arguments and gives empty org and subSchool.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? 0.0d : welleTro, (mask & 4) != 0 ? GenderOption.SECRET : gender, (mask & 8) != 0 ? "" : memId, (mask & 16) != 0 ? "" : userId, (mask & 32) != 0 ? "" : name, (mask & 64) != 0 ? IdName.Companion.getEmpty() : org, (mask & 128) != 0 ? IdName.Companion.getEmpty() : subSchool);
    }
    
    public final double getWelleTro() {
        return this.welleTro;
    }
    
    public final  GenderOption getGender() {
        return this.gender;
    }
    
    public final  String getUserId() {
        return this.userId;
    }
    
    public final  String getName() {
        return this.name;
    }
    
    public final IdName getOrg() {
        return this.org;
    }
    
    public final IdName getSubSchool() {
        return this.subSchool;
    }
    
    @Override
    public   String toString() {
        return "StudentInfo(id=" + this.id + ", welleTro=" + this.welleTro + ", gender=" + this.gender + ", memId=" + this.memId + ", userId=" + this.userId + ", name=" + this.name + ", org=" + this.org + ", subSchool=" + this.subSchool + ')';
    }
    
    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        // Double.hashCode is derived from the value's bit pattern, which agrees with the
        // Double.equals comparison used in equals.
        result = result * 31 + Double.hashCode(this.welleTro);
        result = result * 31 + this.gender.hashCode();
        result = result * 31 + this.memId.hashCode();
        result = result * 31 + this.userId.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.org.hashCode();
        result = result * 31 + this.subSchool.hashCode();
        return result;
    }
    
    @Override
    public boolean equals(  Object other) {
        if (this == other)
            return true;
        if (!(other instanceof StudentInfo))
            return false;
        StudentInfo studentInfo = (StudentInfo) other;
        if (!Intrinsics.areEqual(this.id, studentInfo.id))
            return false;
        // Boxing both values makes areEqual use Double.equals, under which NaN equals NaN and 0.0
        // differs from -0.0, unlike the primitive == operator.
        if (!Intrinsics.areEqual(Double.valueOf(this.welleTro), Double.valueOf(studentInfo.welleTro)))
            return false;
        if (this.gender != studentInfo.gender)
            return false;
        if (!Intrinsics.areEqual(this.memId, studentInfo.memId))
            return false;
        if (!Intrinsics.areEqual(this.userId, studentInfo.userId))
            return false;
        if (!Intrinsics.areEqual(this.name, studentInfo.name))
            return false;
        // org and subSchool are compared through their own equals via areEqual.
        if (!Intrinsics.areEqual(this.org, studentInfo.org))
            return false;
        if (!Intrinsics.areEqual(this.subSchool, studentInfo.subSchool))
            return false;
        return true;
    }
    
    /**
     * Builds a new JsonObject on each call, and the key names here must match the ones fromJson
     * reads, notably "studentId" and "studentName" for userId and name.
     */
    public final JsonObject toJson() {
        JsonObject jsonObject = new JsonObject();
        JsonUtilsKt.setString(jsonObject, "id", this.id);
        JsonUtilsKt.setDouble(jsonObject, "welleTro", this.welleTro);
        // Gender is stored as the integer from getCode, and fromJson maps that integer back to an
        // option.
        JsonUtilsKt.putInt(jsonObject, "gender", this.gender.getCode());
        JsonUtilsKt.setString(jsonObject, "memId", this.memId);
        JsonUtilsKt.setString(jsonObject, "studentId", this.userId);
        JsonUtilsKt.setString(jsonObject, "studentName", this.name);
        JsonUtilsKt.putIdName(jsonObject, "org", this.org);
        JsonUtilsKt.putIdName(jsonObject, "subSchool", this.subSchool);
        return jsonObject;
    }
    /**
     * Holds the factory that turns a JsonObject into a StudentInfo.
     */
    public static final class Companion {
        /**
         * Marker overload used to build the static Companion instance; it only delegates to the
         * no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        
        public final  StudentInfo fromJson( JsonObject jObj) {
            Intrinsics.checkNotNullParameter(jObj, "jObj");
            // Each JsonUtilsKt $default call passes mask 2, so under Kotlin's default-argument
            // convention the helper uses its own declared default for the third parameter instead
            // of the null or 0 placeholder. Gender goes through findByCodeWithDefaults with the
            // int read from "gender". All values feed the primary constructor, which throws if any
            // string, option or IdName comes back null.
            return new StudentInfo(JsonUtilsKt.getString$default(jObj, "id", null, 2, null), JsonUtilsKt.getDouble$default(jObj, "welleTro", 0.0d, 2, null), GenderOption.Companion.findByCodeWithDefaults(GenderOption.Companion, JsonUtilsKt.getInt$default(jObj, "gender", 0, 2, null), null, 2, null), JsonUtilsKt.getString$default(jObj, "memId", null, 2, null), JsonUtilsKt.getString$default(jObj, "studentId", null, 2, null), JsonUtilsKt.getString$default(jObj, "studentName", null, 2, null), JsonUtilsKt.getIdNameOrDefault$default(jObj, "org", null, 2, null), JsonUtilsKt.getIdNameOrDefault$default(jObj, "subSchool", null, 2, null));
        }

        public Companion() {}
    }
}

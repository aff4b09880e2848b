/*
 * Holds one user's profile and session fields, and the main constructor replaces absent values
 * with defaults. The masked constructor, copy$default and fromJsonObject all get those defaults by
 * passing null into it. toJsonObject writes each field under its own name, and
 * Companion.fromJsonObject reads the same keys back, so a saved object reloads with the same
 * strings and userType. Only the constructor and setUserType apply defaults; the public fields can
 * still be assigned directly.
 */
package app.classroom.data;

import app.classroom2.Gender;
import app.classroom2.UserType;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A user as the account and contact jobs see it: the logged-in user, a student of the account, a
 * teacher contact. Stored as JSON in the app's files (toJsonObject / Companion.fromJsonObject).
 * Strings are never null: a null or defaulted string is "".
 */
public final class UserInfo {

    public String userId;
    public String name;
    public UserType userType;
    public Gender gender;
    public String gradeId;
    public String gradeName;
    public String phoneNumber;
    public String birthday;
    public String orgId;
    public String orgName;
    public String avatarUrl;
    public String token;
    public String accountName;
    public String regionName;

    public UserInfo(String userId, String name, UserType userType, Gender gender, String gradeId,
                    String gradeName, String phoneNumber, String birthday, String orgId, String orgName,
                    String avatarUrl, String token, String accountName, String regionName) {
        this.userId = orStr(userId);
        this.name = orStr(name);
        // A null userType or gender becomes the INVALID constant, never null, so toJsonObject can
        // call getCode on both without a null check.
        this.userType = userType == null ? UserType.INVALID : userType;
        this.gender = gender == null ? Gender.INVALID : gender;
        this.gradeId = orStr(gradeId);
        this.gradeName = orStr(gradeName);
        this.phoneNumber = orStr(phoneNumber);
        this.birthday = orStr(birthday);
        this.orgId = orStr(orgId);
        this.orgName = orStr(orgName);
        this.avatarUrl = orStr(avatarUrl);
        this.token = orStr(token);
        this.accountName = orStr(accountName);
        this.regionName = orStr(regionName);
    }

    /**
     * Each bit of mask set (bit i for argument i) gives that argument its default.
     */
    public UserInfo(String userId, String name, UserType userType, Gender gender, String gradeId,
                    String gradeName, String phoneNumber, String birthday, String orgId, String orgName,
                    String avatarUrl, String token, String accountName, String regionName, int mask,
                    DefaultConstructorMarker marker) {
        // A set bit passes null, which the main constructor then turns into the default. For
        // example, mask 3 (bits 0 and 1) gives userId and name "", and mask 4 gives
        // UserType.INVALID. Bits above 8192 are not read.
        this((mask & 1) != 0 ? null : userId, (mask & 2) != 0 ? null : name,
                (mask & 4) != 0 ? null : userType, (mask & 8) != 0 ? null : gender,
                (mask & 16) != 0 ? null : gradeId, (mask & 32) != 0 ? null : gradeName,
                (mask & 64) != 0 ? null : phoneNumber, (mask & 128) != 0 ? null : birthday,
                (mask & 256) != 0 ? null : orgId, (mask & 512) != 0 ? null : orgName,
                (mask & 1024) != 0 ? null : avatarUrl, (mask & 2048) != 0 ? null : token,
                (mask & 4096) != 0 ? null : accountName, (mask & 8192) != 0 ? null : regionName);
    }

    private static String orStr(String s) {
        return s == null ? "" : s;
    }

    public UserInfo copy() {
        // Copies every field as it is; strings and enum constants are immutable, so both objects
        // can share these references.
        return new UserInfo(userId, name, userType, gender, gradeId, gradeName, phoneNumber, birthday,
                orgId, orgName, avatarUrl, token, accountName, regionName);
    }

    /**
     * A copy whose fields with a mask bit set keep the source's values.
     */
    public static UserInfo copy$default(UserInfo src, String userId, String name, UserType userType,
                                        Gender gender, String gradeId, String gradeName, String phoneNumber,
                                        String birthday, String orgId, String orgName, String avatarUrl,
                                        String token, String accountName, String regionName, int mask,
                                        Object marker) {
        // For example, mask 16382 (every bit but bit 0) keeps each source field except userId,
        // which takes the passed value. An unmasked null argument still becomes "" or INVALID in
        // the constructor; it does not take the source's value.
        return new UserInfo((mask & 1) != 0 ? src.userId : userId, (mask & 2) != 0 ? src.name : name,
                (mask & 4) != 0 ? src.userType : userType, (mask & 8) != 0 ? src.gender : gender,
                (mask & 16) != 0 ? src.gradeId : gradeId, (mask & 32) != 0 ? src.gradeName : gradeName,
                (mask & 64) != 0 ? src.phoneNumber : phoneNumber, (mask & 128) != 0 ? src.birthday : birthday,
                (mask & 256) != 0 ? src.orgId : orgId, (mask & 512) != 0 ? src.orgName : orgName,
                (mask & 1024) != 0 ? src.avatarUrl : avatarUrl, (mask & 2048) != 0 ? src.token : token,
                (mask & 4096) != 0 ? src.accountName : accountName,
                (mask & 8192) != 0 ? src.regionName : regionName);
    }

    public final String getUserId() {
        return userId;
    }

    /**
     * getId returns the same userId as getUserId. Likewise, the name and avatarUrl getters below
     * are several names for one field each.
     */
    public final String getId() {
        return userId;
    }

    public final String getName() {
        return name;
    }

    public final String getNickname() {
        return name;
    }

    public final String getNickName() {
        return name;
    }

    public final String getUserName() {
        return name;
    }

    public final UserType getUserType() {
        return userType;
    }

    /**
     * Applies the same INVALID default as the constructor, so userType stays non-null through this
     * setter.
     */
    public final void setUserType(UserType v) {
        userType = v == null ? UserType.INVALID : v;
    }

    public final Gender getGender() {
        return gender;
    }

    public final String getGradeName() {
        return gradeName;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getOrgName() {
        return orgName;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final String getHeadImageUrl() {
        return avatarUrl;
    }

    public final String getPortraitUrl() {
        return avatarUrl;
    }

    public final String getToken() {
        return token;
    }

    public final String getAccountName() {
        return accountName;
    }

    public final String getRegionName() {
        return regionName;
    }

    /**
     * Keys match the ones Companion.fromJsonObject reads; userType and gender are written as their
     * int codes, not their enum names.
     */
    public final JsonObject toJsonObject() {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("name", name);
        o.addProperty("userType", userType.getCode());
        o.addProperty("gender", gender.getCode());
        o.addProperty("gradeId", gradeId);
        o.addProperty("gradeName", gradeName);
        o.addProperty("phoneNumber", phoneNumber);
        o.addProperty("birthday", birthday);
        o.addProperty("orgId", orgId);
        o.addProperty("orgName", orgName);
        o.addProperty("avatarUrl", avatarUrl);
        o.addProperty("token", token);
        o.addProperty("accountName", accountName);
        o.addProperty("regionName", regionName);
        return o;
    }

    /**
     * Compact JSON text of toJsonObject, which Companion.fromReader can parse back.
     */
    public final String toJsonString() {
        return toJsonObject().toString();
    }

    public static final class Companion {

        /**
         * Missing keys take their defaults.
         */
        public UserInfo fromJsonObject(JsonObject o) {
            // A missing userType reads as code 0, which fromCode maps to INVALID. A missing gender
            // passes -1, with INVALID as the fallback. When these keys are present, their values
            // must be readable by getAsInt.
            return new UserInfo(str(o, "userId"), str(o, "name"),
                    UserType.Companion.fromCode(o.has("userType") ? o.get("userType").getAsInt() : 0),
                    Gender.Companion.findByCode(o.has("gender") ? o.get("gender").getAsInt() : -1, Gender.INVALID),
                    str(o, "gradeId"), str(o, "gradeName"), str(o, "phoneNumber"), str(o, "birthday"),
                    str(o, "orgId"), str(o, "orgName"), str(o, "avatarUrl"), str(o, "token"),
                    str(o, "accountName"), str(o, "regionName"));
        }

        public UserInfo fromReader(Reader reader) {
            // The reader's whole text must be one JSON object; any other top-level value makes
            // getAsJsonObject throw.
            return fromJsonObject(JsonParser.parseReader(reader).getAsJsonObject());
        }

        private static String str(JsonObject o, String key) {
            // A key that is missing or holds JSON null gives null, which the constructor stores as
            // "". A number comes back as its text, e.g. 42 as "42".
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
        }
    }

    /**
     * Single static instance through which callers reach fromJsonObject and fromReader.
     */
    public static final Companion Companion = new Companion();
}

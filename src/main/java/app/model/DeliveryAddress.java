/*
 * Models a saved delivery address as an immutable record: ids, creation date, consignee, a default
 * flag, phone area code and number, three IdName regions and a street detail. Parser2 builds one
 * from a JsonObject. copy and copy$default produce changed copies. toEditable converts the record
 * into a mutable EditDeliveryAddress. Every reference field is checked non-null on each
 * construction path, so absent text must be an empty string and absent regions
 * IdName.Companion.getEmpty().
 */
package app.model;

import com.google.gson.JsonObject;
import app.animation.IdName;
import app.util.JsonUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryAddress {
    /**
     * Holds a single shared Parser2, created once in the static initializer. Parser2 has no
     * fields, so every caller can use this one instance.
     */
    public static final Parser2 EMPTY;
    public final String areaCode;
    public final IdName city;
    public final String consignee;
    public final String createDate;
    public final IdName district;
    public final boolean defaultAddr;
    public final String detailedAddr;
    public final String id;
    public final String memId;
    public final String mobile;
    public final IdName province;

    static {
        // The marker argument is ignored; this constructor only delegates to the no-argument one.
        Parser2 parser = new Parser2(null);
        EMPTY = parser;
    }

    /**
     * Throws on any null reference argument and names the parameter. defaultAddr is a primitive
     * and needs no check.
     */
    public DeliveryAddress(String id, String createDate, String memId, String consignee, boolean defaultAddr, String areaCode, String mobile, IdName province, IdName city, IdName district, String detailedAddr) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(createDate, "createDate");
        Intrinsics.checkNotNullParameter(memId, "memId");
        Intrinsics.checkNotNullParameter(consignee, "consignee");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(district, "district");
        Intrinsics.checkNotNullParameter(detailedAddr, "detailedAddr");
        this.id = id;
        this.createDate = createDate;
        this.memId = memId;
        this.consignee = consignee;
        this.defaultAddr = defaultAddr;
        this.areaCode = areaCode;
        this.mobile = mobile;
        this.province = province;
        this.city = city;
        this.district = district;
        this.detailedAddr = detailedAddr;
    }

    // Each bit set in mask keeps the current value of the matching field.
    public static DeliveryAddress copy$default(DeliveryAddress deliveryAddress, String id, String createDate, String memId, String consignee, boolean defaultAddr, String areaCode, String mobile, IdName province, IdName city, IdName district, String detailedAddr, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = deliveryAddress.id;
        }
        if ((mask & 2) != 0) {
            createDate = deliveryAddress.createDate;
        }
        if ((mask & 4) != 0) {
            memId = deliveryAddress.memId;
        }
        if ((mask & 8) != 0) {
            consignee = deliveryAddress.consignee;
        }
        if ((mask & 16) != 0) {
            defaultAddr = deliveryAddress.defaultAddr;
        }
        if ((mask & 32) != 0) {
            areaCode = deliveryAddress.areaCode;
        }
        if ((mask & 64) != 0) {
            mobile = deliveryAddress.mobile;
        }
        if ((mask & 128) != 0) {
            province = deliveryAddress.province;
        }
        if ((mask & 256) != 0) {
            city = deliveryAddress.city;
        }
        if ((mask & 512) != 0) {
            district = deliveryAddress.district;
        }
        if ((mask & 1024) != 0) {
            detailedAddr = deliveryAddress.detailedAddr;
        }
        // copy runs the same Intrinsics.checkNotNullParameter calls on each argument as the constructor, whether the value
        // was kept or passed in.
        return deliveryAddress.copy(id, createDate, memId, consignee, defaultAddr, areaCode, mobile, province, city, district, detailedAddr);
    }

    public final String getAreaCode() {
        return this.areaCode;
    }

    public final IdName getCity() {
        return this.city;
    }

    public final String getConsignee() {
        return this.consignee;
    }

    /**
     * The getter for defaultAddr is named isDefaultAddr rather than getDefaultAddr.
     */
    public final boolean isDefaultAddr() {
        return this.defaultAddr;
    }

    public final String getDetailedAddr() {
        return this.detailedAddr;
    }

    public final IdName getDistrict() {
        return this.district;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final IdName getProvince() {
        return this.province;
    }

    // Each bit set in mask replaces the matching parameter with its default value.
    public DeliveryAddress(String id, String createDate, String memId, String consignee, boolean defaultAddr, String areaCode, String mobile, IdName province, IdName city, IdName district, String detailedAddr, int mask, DefaultConstructorMarker marker) {
        // Defaults are empty strings, false, "+86" for areaCode and IdName.Companion.getEmpty() for
        // the three regions. For example, mask 32 alone keeps every argument except areaCode,
        // which becomes "+86".
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : createDate, (mask & 4) != 0 ? "" : memId, (mask & 8) != 0 ? "" : consignee, (mask & 16) != 0 ? false : defaultAddr, (mask & 32) != 0 ? "+86" : areaCode, (mask & 64) != 0 ? "" : mobile, (mask & 128) != 0 ? IdName.Companion.getEmpty() : province, (mask & 256) != 0 ? IdName.Companion.getEmpty() : city, (mask & 512) != 0 ? IdName.Companion.getEmpty() : district, (mask & 1024) != 0 ? "" : detailedAddr);
    }

    /**
     * Compares fields in constructor order. The boolean is compared with != and the IdName regions
     * with their own equals.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj ? true : !(obj instanceof DeliveryAddress) ? false : !Intrinsics.areEqual(this.id, ((DeliveryAddress) obj).id) ? false : !Intrinsics.areEqual(this.createDate, ((DeliveryAddress) obj).createDate) ? false : !Intrinsics.areEqual(this.memId, ((DeliveryAddress) obj).memId) ? false : !Intrinsics.areEqual(this.consignee, ((DeliveryAddress) obj).consignee) ? false : this.defaultAddr != ((DeliveryAddress) obj).defaultAddr ? false : !Intrinsics.areEqual(this.areaCode, ((DeliveryAddress) obj).areaCode) ? false : !Intrinsics.areEqual(this.mobile, ((DeliveryAddress) obj).mobile) ? false : !Intrinsics.areEqual(this.province, ((DeliveryAddress) obj).province) ? false : !Intrinsics.areEqual(this.city, ((DeliveryAddress) obj).city) ? false : !Intrinsics.areEqual(this.district, ((DeliveryAddress) obj).district) ? false : Intrinsics.areEqual(this.detailedAddr, ((DeliveryAddress) obj).detailedAddr);
    }

    /**
     * Drops createDate and memId, which the editable form lacks. defaultAddr moves to eighth
     * position to match EditDeliveryAddress's parameter order. The same IdName instances are
     * passed in, not duplicates.
     */
    public final EditDeliveryAddress toEditable() {
        return new EditDeliveryAddress(this.id, this.consignee, this.areaCode, this.mobile, this.province, this.city, this.district, this.defaultAddr, this.detailedAddr);
    }

    /**
     * The boolean contributes 1 or 0 and enters the 31-chain right after consignee, so the chain
     * order matches equals and the constructor.
     */
    @Override
    public int hashCode() {
        int hashCode = ((((((this.id.hashCode() * 31) + this.createDate.hashCode()) * 31) + this.memId.hashCode()) * 31) + this.consignee.hashCode()) * 31;
        int defaultAddrHash = this.defaultAddr ? 1 : 0;
        return ((((((((((((hashCode + defaultAddrHash) * 31) + this.areaCode.hashCode()) * 31) + this.mobile.hashCode()) * 31) + this.province.hashCode()) * 31) + this.city.hashCode()) * 31) + this.district.hashCode()) * 31) + this.detailedAddr.hashCode();
    }

    @Override
    public String toString() {
        return "DeliveryAddress(id=" + this.id + ", createDate=" + this.createDate + ", memId=" + this.memId + ", consignee=" + this.consignee + ", defaultAddr=" + this.defaultAddr + ", areaCode=" + this.areaCode + ", mobile=" + this.mobile + ", province=" + this.province + ", city=" + this.city + ", district=" + this.district + ", detailedAddr=" + this.detailedAddr + ")";
    }

    /**
     * Checks each argument before building the new instance, then the constructor checks them
     * again. A null anywhere fails with the parameter's name and no object is created.
     */
    public final DeliveryAddress copy(String id, String createDate, String memId, String consignee, boolean defaultAddr, String areaCode, String mobile, IdName province, IdName city, IdName district, String detailedAddr) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(createDate, "createDate");
        Intrinsics.checkNotNullParameter(memId, "memId");
        Intrinsics.checkNotNullParameter(consignee, "consignee");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(district, "district");
        Intrinsics.checkNotNullParameter(detailedAddr, "detailedAddr");
        return new DeliveryAddress(id, createDate, memId, consignee, defaultAddr, areaCode, mobile, province, city, district, detailedAddr);
    }

    /** Builds a DeliveryAddress from its JSON form. */
    public static final class Parser2 {
        public Parser2() {
        }

        public Parser2(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The argument is null-checked under the name "jObj". Each key is read with a JsonUtilsKt
         * helper: getString for text, getBoolean for defaultAddr and getIdNameOrDefault for the
         * three regions. The trailing 2, null tells each helper to use its own default for the
         * third argument instead of the null or false passed. The values then go through the
         * constructor's null checks.
         */
        public final DeliveryAddress parse(JsonObject jsonObject) {
            Intrinsics.checkNotNullParameter(jsonObject, "jObj");
            return new DeliveryAddress(JsonUtilsKt.getString$default(jsonObject, "id", null, 2, null), JsonUtilsKt.getString$default(jsonObject, "createDate", null, 2, null), JsonUtilsKt.getString$default(jsonObject, "memId", null, 2, null), JsonUtilsKt.getString$default(jsonObject, "consignee", null, 2, null), JsonUtilsKt.getBoolean$default(jsonObject, "defaultAddr", false, 2, null), JsonUtilsKt.getString$default(jsonObject, "areaCode", null, 2, null), JsonUtilsKt.getString$default(jsonObject, "mobile", null, 2, null), JsonUtilsKt.getIdNameOrDefault$default(jsonObject, "province", null, 2, null), JsonUtilsKt.getIdNameOrDefault$default(jsonObject, "city", null, 2, null), JsonUtilsKt.getIdNameOrDefault$default(jsonObject, "district", null, 2, null), JsonUtilsKt.getString$default(jsonObject, "detailedAddr", null, 2, null));
        }
    }
}

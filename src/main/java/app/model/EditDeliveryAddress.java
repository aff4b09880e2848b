/*
 * Models the mutable editing form of a delivery address, with the fields of DeliveryAddress minus
 * createDate and memId; DeliveryAddress.toEditable produces one. Setters reject null for each text
 * and region field. id and defaultAddr have no setters, though all fields are public. equals and
 * hashCode read every field, so editing an instance changes its hash.
 */
package app.model;

import app.animation.IdName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EditDeliveryAddress {
    public String areaCode;
    public IdName city;
    public String consignee;
    public boolean defaultAddr;
    public String detailedAddr;
    public IdName district;
    public String id;
    public String mobile;
    public IdName province;

    /**
     * Throws on any null reference argument and names the parameter. Use "" or
     * IdName.Companion.getEmpty() for blank values.
     */
    public EditDeliveryAddress(String id, String consignee, String areaCode, String mobile, IdName province, IdName city, IdName district, boolean defaultAddr, String detailedAddr) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(consignee, "consignee");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(district, "district");
        Intrinsics.checkNotNullParameter(detailedAddr, "detailedAddr");
        this.id = id;
        this.consignee = consignee;
        this.areaCode = areaCode;
        this.mobile = mobile;
        this.province = province;
        this.city = city;
        this.district = district;
        this.defaultAddr = defaultAddr;
        this.detailedAddr = detailedAddr;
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

    /**
     * Each setter here throws on null under the name "<set-?>", keeping the constructor's non-null
     * rule after edits.
     */
    public final void setAreaCode(String areaCode) {
        Intrinsics.checkNotNullParameter(areaCode, "<set-?>");
        this.areaCode = areaCode;
    }

    public final void setCity(IdName city) {
        Intrinsics.checkNotNullParameter(city, "<set-?>");
        this.city = city;
    }

    public final void setConsignee(String consignee) {
        Intrinsics.checkNotNullParameter(consignee, "<set-?>");
        this.consignee = consignee;
    }

    public final void setDetailedAddr(String detailedAddr) {
        Intrinsics.checkNotNullParameter(detailedAddr, "<set-?>");
        this.detailedAddr = detailedAddr;
    }

    public final void setDistrict(IdName district) {
        Intrinsics.checkNotNullParameter(district, "<set-?>");
        this.district = district;
    }

    public final void setMobile(String mobile) {
        Intrinsics.checkNotNullParameter(mobile, "<set-?>");
        this.mobile = mobile;
    }

    public final void setProvince(IdName province) {
        Intrinsics.checkNotNullParameter(province, "<set-?>");
        this.province = province;
    }

    // Each bit set in mask replaces the matching parameter with its default value.
    public EditDeliveryAddress(String id, String consignee, String areaCode, String mobile, IdName province, IdName city, IdName district, boolean defaultAddr, String detailedAddr, int mask, DefaultConstructorMarker marker) {
        // Bit positions follow this class's parameter order, so areaCode is bit 4 here but bit 32
        // in DeliveryAddress. For example, mask 132 (4|128) gives areaCode "+86" and defaultAddr
        // false and keeps everything else.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : consignee, (mask & 4) != 0 ? "+86" : areaCode, (mask & 8) != 0 ? "" : mobile, (mask & 16) != 0 ? IdName.Companion.getEmpty() : province, (mask & 32) != 0 ? IdName.Companion.getEmpty() : city, (mask & 64) != 0 ? IdName.Companion.getEmpty() : district, (mask & 128) != 0 ? false : defaultAddr, (mask & 256) != 0 ? "" : detailedAddr);
    }

    /**
     * Compares fields in constructor order, with defaultAddr checked by != after district.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj ? true : !(obj instanceof EditDeliveryAddress) ? false : !Intrinsics.areEqual(this.id, ((EditDeliveryAddress) obj).id) ? false : !Intrinsics.areEqual(this.consignee, ((EditDeliveryAddress) obj).consignee) ? false : !Intrinsics.areEqual(this.areaCode, ((EditDeliveryAddress) obj).areaCode) ? false : !Intrinsics.areEqual(this.mobile, ((EditDeliveryAddress) obj).mobile) ? false : !Intrinsics.areEqual(this.province, ((EditDeliveryAddress) obj).province) ? false : !Intrinsics.areEqual(this.city, ((EditDeliveryAddress) obj).city) ? false : !Intrinsics.areEqual(this.district, ((EditDeliveryAddress) obj).district) ? false : this.defaultAddr != ((EditDeliveryAddress) obj).defaultAddr ? false : Intrinsics.areEqual(this.detailedAddr, ((EditDeliveryAddress) obj).detailedAddr);
    }

    /**
     * defaultAddr contributes 1 or 0 after district, following the constructor order, and
     * detailedAddr is folded in last.
     */
    @Override
    public int hashCode() {
        int hashCode = ((((((((((((this.id.hashCode() * 31) + this.consignee.hashCode()) * 31) + this.areaCode.hashCode()) * 31) + this.mobile.hashCode()) * 31) + this.province.hashCode()) * 31) + this.city.hashCode()) * 31) + this.district.hashCode()) * 31;
        int defaultAddrHash = this.defaultAddr ? 1 : 0;
        return ((hashCode + defaultAddrHash) * 31) + this.detailedAddr.hashCode();
    }

    @Override
    public String toString() {
        return "EditDeliveryAddress(id=" + this.id + ", consignee=" + this.consignee + ", areaCode=" + this.areaCode + ", mobile=" + this.mobile + ", province=" + this.province + ", city=" + this.city + ", district=" + this.district + ", defaultAddr=" + this.defaultAddr + ", detailedAddr=" + this.detailedAddr + ")";
    }
}

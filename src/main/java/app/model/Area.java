/*
 * Models one node of a tree of areas, holding its codes, name, pinyin spellings, level, dates, a
 * list of children below it and a weak link to its parent above. getParent dereferences the weak
 * link, so a child never keeps its parent alive. equals, hashCode and toString are value-based
 * over all twelve fields. The masked constructor fills omitted arguments with empty strings, an
 * empty list, or the shared instances from AreaDefaults.
 */
package app.model;

import java.lang.ref.WeakReference;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Area {
    public final String adCode;
    /**
     * Raw-typed and mutable through setChildren. Because equals and hashCode read this list,
     * replacing it changes the hash of an Area that is already stored as a key in a hash set or
     * map.
     */
    public List children;
    public final String cityCode;
    public final String createDate;
    public final String id;
    public final String level;
    public final String name;
    public final String parentAdCode;
    /**
     * Weak, so a parent is not held in memory by its children alone. getParent yields null once
     * the referent is cleared, or when this is the shared empty reference.
     */
    public WeakReference parentRef;
    public final String pinyin;
    public final List<String> pinyins;
    public final String updateDate;

    /**
     * Intrinsics.checkNotNullParameter throws on a null argument and names the parameter. Absent
     * values must therefore be passed as empty strings or empty lists, never as null.
     */
    public Area(String id, String adCode, String cityCode, String name, String pinyin, List<String> pinyins, String level, String parentAdCode, String createDate, String updateDate, List children, WeakReference parentRef) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(adCode, "adCode");
        Intrinsics.checkNotNullParameter(cityCode, "cityCode");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        Intrinsics.checkNotNullParameter(pinyins, "pinyins");
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(parentAdCode, "parentAdCode");
        Intrinsics.checkNotNullParameter(createDate, "createDate");
        Intrinsics.checkNotNullParameter(updateDate, "updateDate");
        Intrinsics.checkNotNullParameter(children, "children");
        Intrinsics.checkNotNullParameter(parentRef, "parentRef");
        this.id = id;
        this.adCode = adCode;
        this.cityCode = cityCode;
        this.name = name;
        this.pinyin = pinyin;
        this.pinyins = pinyins;
        this.level = level;
        this.parentAdCode = parentAdCode;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.children = children;
        this.parentRef = parentRef;
    }

    public final String getAdCode() {
        return this.adCode;
    }

    public final List getChildren() {
        return this.children;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * WeakReference.get returns null after the parent has been collected or if none was set, so
     * callers must handle a null parent.
     */
    public final Area getParent() {
        return (Area) this.parentRef.get();
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final List<String> getPinyins() {
        return this.pinyins;
    }

    /**
     * Null is rejected with the name "<set-?>". Pass an empty list to clear the children.
     */
    public final void setChildren(List children) {
        Intrinsics.checkNotNullParameter(children, "<set-?>");
        this.children = children;
    }

    public final void setParentRef(WeakReference parentRef) {
        Intrinsics.checkNotNullParameter(parentRef, "<set-?>");
        this.parentRef = parentRef;
    }

    // Each bit set in mask replaces the matching parameter with its default value.
    public Area(String id, String adCode, String cityCode, String name, String pinyin, List pinyins, String level, String parentAdCode, String createDate, String updateDate, List children, WeakReference parentRef,
                               int mask, DefaultConstructorMarker marker) {
        // Defaults are substituted before the checking constructor runs, so a null argument whose
        // bit is set still passes. For example, mask 1024|2048 = 3072 keeps the ten strings and
        // pinyins as passed but takes AreaDefaults' shared empty list and empty parent reference.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : adCode, (mask & 4) != 0 ? "" : cityCode, (mask & 8) != 0 ? "" : name, (mask & 16) != 0 ? "" : pinyin, (mask & 32) != 0 ? CollectionsKt.emptyList() : pinyins, (mask & 64) != 0 ? "" : level, (mask & 128) != 0 ? "" : parentAdCode, (mask & 256) != 0 ? "" : createDate, (mask & 512) != 0 ? "" : updateDate, (mask & 1024) != 0 ? AreaDefaults.getEmptyItems() : children, (mask & 2048) != 0 ? AreaDefaults.getEmptyParentRef() : parentRef);
    }

    /**
     * Fields are compared in constructor order. parentRef uses WeakReference equality, which is
     * identity, so two areas holding separate references to the same parent are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj ? true : !(obj instanceof Area) ? false : !Intrinsics.areEqual(this.id, ((Area) obj).id) ? false : !Intrinsics.areEqual(this.adCode, ((Area) obj).adCode) ? false : !Intrinsics.areEqual(this.cityCode, ((Area) obj).cityCode) ? false : !Intrinsics.areEqual(this.name, ((Area) obj).name) ? false : !Intrinsics.areEqual(this.pinyin, ((Area) obj).pinyin) ? false : !Intrinsics.areEqual(this.pinyins, ((Area) obj).pinyins) ? false : !Intrinsics.areEqual(this.level, ((Area) obj).level) ? false : !Intrinsics.areEqual(this.parentAdCode, ((Area) obj).parentAdCode) ? false : !Intrinsics.areEqual(this.createDate, ((Area) obj).createDate) ? false : !Intrinsics.areEqual(this.updateDate, ((Area) obj).updateDate) ? false : !Intrinsics.areEqual(this.children, ((Area) obj).children) ? false : Intrinsics.areEqual(this.parentRef, ((Area) obj).parentRef);
    }

    /**
     * Uses a 31-multiplier chain in constructor order. parentRef hashes by identity, so hashing
     * never walks up to the parent; the children list hash does include its elements.
     */
    @Override
    public int hashCode() {
        return (((((((((((((((((((((this.id.hashCode() * 31) + this.adCode.hashCode()) * 31) + this.cityCode.hashCode()) * 31) + this.name.hashCode()) * 31) + this.pinyin.hashCode()) * 31) + this.pinyins.hashCode()) * 31) + this.level.hashCode()) * 31) + this.parentAdCode.hashCode()) * 31) + this.createDate.hashCode()) * 31) + this.updateDate.hashCode()) * 31) + this.children.hashCode()) * 31) + this.parentRef.hashCode();
    }

    /**
     * Printing the children list prints each element, so a nested tree of areas is printed in
     * full.
     */
    @Override
    public String toString() {
        return "Area(id=" + this.id + ", adCode=" + this.adCode + ", cityCode=" + this.cityCode + ", name=" + this.name + ", pinyin=" + this.pinyin + ", pinyins=" + this.pinyins + ", level=" + this.level + ", parentAdCode=" + this.parentAdCode + ", createDate=" + this.createDate + ", updateDate=" + this.updateDate + ", children=" + this.children + ", " + "parentRef=" + this.parentRef + ")";
    }
}

/*
 * Holds one row of an area picker: an int type, an optional section string, an optional Area, a
 * position and a list of populars. All fields are mutable, and no argument is null-checked, so
 * section, area and populars may each be null. equals and hashCode compare all five fields and
 * treat null as equal to null.
 */
package app.model;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AreaPickerItem {
    public Area area;
    /**
     * The field and its setter are raw-typed, while the constructor takes List<String>, so the
     * setter can store a list of any element type.
     */
    public List populars;
    public int position;
    public String section;
    public int type;

    public AreaPickerItem(int type, String section, Area area, int position, List<String> populars) {
        this.type = type;
        this.section = section;
        this.area = area;
        this.position = position;
        this.populars = populars;
    }

    public final Area getArea() {
        return this.area;
    }

    public final List getPopulars() {
        return this.populars;
    }

    public final int getPosition() {
        return this.position;
    }

    public final String getSection() {
        return this.section;
    }

    public final int getType() {
        return this.type;
    }

    public final void setPopulars(List populars) {
        this.populars = populars;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setType(int type) {
        this.type = type;
    }

    // Each bit set in mask replaces the matching parameter with its default value.
    public AreaPickerItem(int type, String section, Area area, int position, List populars, int mask, DefaultConstructorMarker marker) {
        // Integers default to 0 and references to null. For example, mask 5 (1|4) gives type 0 and
        // area null while keeping section, position and populars.
        this((mask & 1) != 0 ? 0 : type, (mask & 2) != 0 ? null : section, (mask & 4) != 0 ? null : area, (mask & 8) != 0 ? 0 : position, (mask & 16) != 0 ? null : populars);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj ? true : !(obj instanceof AreaPickerItem) ? false : this.type != ((AreaPickerItem) obj).type ? false : !Intrinsics.areEqual(this.section, ((AreaPickerItem) obj).section) ? false : !Intrinsics.areEqual(this.area, ((AreaPickerItem) obj).area) ? false : this.position != ((AreaPickerItem) obj).position ? false : Intrinsics.areEqual(this.populars, ((AreaPickerItem) obj).populars);
    }

    /**
     * A null field contributes 0. A non-null area contributes its full Area hash, which includes
     * that area's children.
     */
    @Override
    public int hashCode() {
        String section = this.section;
        int sectionHash = section == null ? 0 : section.hashCode();
        Area area = this.area;
        int areaHash = area == null ? 0 : area.hashCode();
        List populars = this.populars;
        return (((((((this.type * 31) + sectionHash) * 31) + areaHash) * 31) + this.position) * 31) + (populars == null ? 0 : populars.hashCode());
    }

    @Override
    public String toString() {
        return "AreaPickerItem(type=" + this.type + ", section=" + this.section + ", area=" + this.area + ", position=" + this.position + ", populars=" + this.populars + ")";
    }
}

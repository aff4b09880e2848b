/*
 * Holds whether the camera strip is shown, which side it docks on, and how its slots align. It
 * follows the Kotlin data-class pattern: equality, hash and text all cover the three fields. The
 * mask constructor and copy$default are the Kotlin default-argument bridges, where bit 1 stands
 * for show, bit 2 for type and bit 4 for gravity.
 */
package app.classroom;

import app.classroom2.Alignment;
import app.classroom2.Direction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraZoneSettings {
    public boolean show;
    public Direction type;
    public Alignment gravity;

    public CameraZoneSettings(boolean show, Direction type, Alignment gravity) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(gravity, "gravity");
        this.show = show;
        this.type = type;
        this.gravity = gravity;
    }

    public CameraZoneSettings(boolean show, Direction type, Alignment gravity, int mask, DefaultConstructorMarker marker) {
        // A set bit puts in the default instead of the argument: show true, Direction.LEFT,
        // Alignment.CENTER. For example, mask 6 keeps the given show but uses LEFT and CENTER.
        this((mask & 1) != 0 ? true : show, (mask & 2) != 0 ? Direction.LEFT : type, (mask & 4) != 0 ? Alignment.CENTER : gravity);
    }

    public static CameraZoneSettings copy$default(CameraZoneSettings settings, boolean show, Direction type, Alignment gravity, int mask, Object marker) {
        // Here a set bit keeps the source object's field. For example, mask 5 with type RIGHT
        // copies show and gravity and takes RIGHT, returning a new object and leaving the source
        // unchanged.
        return settings.copy((mask & 1) != 0 ? settings.show : show, (mask & 2) != 0 ? settings.type : type, (mask & 4) != 0 ? settings.gravity : gravity);
    }

    public final CameraZoneSettings copy(boolean show, Direction type, Alignment gravity) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(gravity, "gravity");
        return new CameraZoneSettings(show, type, gravity);
    }

    public final boolean isShow() {
        return this.show;
    }

    public final void setShow(boolean z) {
        this.show = z;
    }

    public final Direction getType() {
        return this.type;
    }

    /**
     * The fields are mutable and feed hashCode, so changing one changes the hash of an object
     * already stored in a hash-based collection.
     */
    public final void setType(Direction direction) {
        Intrinsics.checkNotNullParameter(direction, "<set-?>");
        this.type = direction;
    }

    public final Alignment getGravity() {
        return this.gravity;
    }

    public final void setGravity(Alignment alignment) {
        Intrinsics.checkNotNullParameter(alignment, "<set-?>");
        this.gravity = alignment;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CameraZoneSettings)) return false;
        CameraZoneSettings other = (CameraZoneSettings) o;
        // The enums are compared by identity, which is exact for enum constants.
        return this.show == other.show && this.type == other.type && this.gravity == other.gravity;
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(show) * 31 + type.hashCode()) * 31 + gravity.hashCode();
    }

    @Override
    public String toString() {
        return "CameraZoneSettings(show=" + show + ", type=" + type + ", gravity=" + gravity + ")";
    }

}

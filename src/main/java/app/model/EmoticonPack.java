/*
 * Holds an emoticon pack as an immutable triple: an id, a thumbnail path and a map from string
 * keys to path strings. No argument is null-checked, so any of the three may be null. equals
 * compares the map by its contents through Map equality. hashCode counts each null field as 0.
 */
package app.model;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class EmoticonPack {
    public final Map<String, String> emoticonPaths;
    public final String id;
    public final String thumbPath;

    public EmoticonPack(String id, String thumbPath, Map<String, String> emoticonPaths) {
        this.id = id;
        this.thumbPath = thumbPath;
        this.emoticonPaths = emoticonPaths;
    }

    public final Map<String, String> getEmoticonPaths() {
        return this.emoticonPaths;
    }

    public final String getId() {
        return this.id;
    }

    public final String getThumbPath() {
        return this.thumbPath;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj ? true : !(obj instanceof EmoticonPack) ? false : !Intrinsics.areEqual(this.id, ((EmoticonPack) obj).id) ? false : !Intrinsics.areEqual(this.thumbPath, ((EmoticonPack) obj).thumbPath) ? false : Intrinsics.areEqual(this.emoticonPaths, ((EmoticonPack) obj).emoticonPaths);
    }

    /**
     * Combines the three hashes as (id*31 + thumbPath)*31 + map. The map's hash is the sum over
     * its entries, so entry order does not matter.
     */
    @Override
    public int hashCode() {
        String id = this.id;
        int idHash = id == null ? 0 : id.hashCode();
        String thumbPath = this.thumbPath;
        int thumbPathHash = thumbPath == null ? 0 : thumbPath.hashCode();
        Map emoticonPaths = this.emoticonPaths;
        return (((idHash * 31) + thumbPathHash) * 31) + (emoticonPaths != null ? emoticonPaths.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EmoticonPack(id=" + this.id + ", thumbPath=" + this.thumbPath + ", emoticonPaths=" + this.emoticonPaths + ")";
    }
}

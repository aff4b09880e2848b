/*
 * Holds one resource id, copied from R.id.byName_byLocale during class initialization.
 */
package app.res;

import com.aldalix.onlineclassroom.R;

public abstract class ResourceIds {
    public static final int resourceId;

    static {
        resourceId = R.id.byName_byLocale;
    }
}

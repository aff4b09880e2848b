/*
 * Builds a PorterDuff tint filter from the color a ColorStateList gives for a drawable's current
 * state, or returns null when the list or the mode is null.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public abstract class TintFilters {
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        PorterDuffColorFilter filter;
        // The drawable is read only when both the list and the mode are present.
        if (colorStateList != null && mode != null) {
            // If no state in the list matches, the default 0 (fully transparent) is used as the
            // tint color.
            int colorForState = colorStateList.getColorForState(drawable.getState(), 0);
            filter = new PorterDuffColorFilter(colorForState, mode);
        } else {
            filter = null;
        }
        return filter;
    }
}
